// Stand-in for H0.I_2, an obfuscated class of an outside adaptive-layout library (an AAR): insets
// in dp, left, top, right and bottom.
package H0;

public final class I_2 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public I_2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
