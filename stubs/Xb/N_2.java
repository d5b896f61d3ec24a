// Stand-in for Xb.N_2, an obfuscated class of an outside image library (an AAR): the largest size
// an image is shown at.
package Xb;

public final class N_2 {
    public final int maxWidth;
    public final int maxHeight;

    public N_2(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
