// Stand-in for D0.u_2, an obfuscated Compose Foundation class: the scope an anchored drag moves
// its state's offset in.
package D0;

public final class u_2 {
    private final y_2 offset;

    public u_2(y_2 offset) {
        this.offset = offset;
    }

    public void dragTo(float newOffset) {
        offset.i(newOffset);
    }
}
