// Stand-in for y1.w_2, an obfuscated Compose layout class: something measured whose least width
// for a given height (its minimum intrinsic width) N0 tells.
package y1;

import java.util.function.IntUnaryOperator;

public class w_2 {
    private final IntUnaryOperator minIntrinsicWidth;

    public w_2(IntUnaryOperator minIntrinsicWidth) {
        this.minIntrinsicWidth = minIntrinsicWidth;
    }

    public int N0(int height) {
        return minIntrinsicWidth.applyAsInt(height);
    }
}
