// Stand-in for p2.c, an obfuscated Compose class (not published under this name): a pair of x and y
// scale factors.
package p2;

public final class c {
    public final float x;
    public final float y;

    public c(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
