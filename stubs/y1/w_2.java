// Stand-in for y1.w_2, an obfuscated Compose layout class: something measured whose least width
// for a given height (its minimum intrinsic width) N0 tells. As a focus target it is attached to an
// owner (T1.f_2.x finds it), has its bounds and holds its focus targets inside, in order.
package y1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

public class w_2 {
    private final IntUnaryOperator minIntrinsicWidth;

    public w_2(IntUnaryOperator minIntrinsicWidth) {
        this.minIntrinsicWidth = minIntrinsicWidth;
    }

    public int N0(int height) {
        return minIntrinsicWidth.applyAsInt(height);
    }

    /** The owner this node is attached to (null until attached). */
    public T1.f_2.Owner owner;

    /** The node's bounds in the window. */
    public z1.c bounds = new z1.c(0f, 0f, 0f, 0f);

    /** The focus targets inside this node, in order. */
    public final List<w_2> children = new ArrayList<>();
}
