// Stand-in for t1.i_2, an obfuscated Compose UI class: an alignment by horizontal (a) and vertical
// (b) bias, -1 start/top, 0 centre, 1 end/bottom.
package t1;

public final class i_2 {
    public final float a;
    public final float b;

    public i_2(float horizontal, float vertical) {
        this.a = horizontal;
        this.b = vertical;
    }
}
