/*
 * Holds one measured list item: its index, key, content type and child placeables. Each child's
 * position is kept as an x,y pair in placeableOffsets. The constructor takes the cross-axis size
 * from the largest child. place then lays the children out one after another from a start offset,
 * and offsetBy shifts every child along the main axis by a scroll delta. Because isVertical is set
 * to false, the horizontal paths are the ones that run: children advance by width and are aligned
 * vertically.
 */
package layout;

import gestures.Orientation;

import measure.MeasuredChild;

import app.log.Alignments;

import alignment.VerticalAlignment;
import errors.InlineErrors;
import exceptions.UnreachableException;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public final class LazyMeasuredItem {
    public final int index;
    public final List placeables;
    public final long key;
    public final Object contentType;
    public final int crossAxisSize;
    /**
     * Main-axis start of the item. It is set by place and moved by offsetBy.
     */
    public int offset;
    /**
     * Integer.MIN_VALUE until place runs. After that it holds place's second argument when not
     * vertical, or its third argument when vertical.
     */
    public int mainAxisLayoutSize;
    /**
     * Holds two slots per child: even slots hold x and odd slots hold y.
     */
    public final int[] placeableOffsets;
    /**
     * Set to false in the constructor, which selects the horizontal branch in every method.
     */
    public final boolean isVertical;
    public final VerticalAlignment verticalAlignment;
    public final LayoutDirection layoutDirection;

    public LazyMeasuredItem(int index, int scrollOffset, List placeables, long key, Object contentType,
                            VerticalAlignment verticalAlignment, LayoutDirection layoutDirection) {
        super();
        Orientation orientation = Orientation.Vertical;
        this.index = index;
        this.placeables = placeables;
        this.key = key;
        this.contentType = contentType;
        this.verticalAlignment = verticalAlignment;
        this.layoutDirection = layoutDirection;
        Orientation orientation1 = Orientation.Vertical;
        this.isVertical = false;
        // Scans every child for the largest height (width when vertical). For example, heights 40,
        // 60 and 50 give 60.
        int count = placeables.size();
        int position = 0;
        int maxSize = 0;
        while(position < count) {
            MeasuredChild child = (MeasuredChild) placeables.get(position);
            int size;
            if(!this.isVertical) {
                size = child.height;
            }
            else {
                size = child.width;
            }

            maxSize = Math.max(maxSize, size);
            ++position;
        }

        this.crossAxisSize = maxSize;
        this.placeableOffsets = new int[this.placeables.size() * 2];
        // Marks that place has not run yet.
        this.mainAxisLayoutSize = Integer.MIN_VALUE;
    }

    public final void offsetBy(int scrollOffset) {
        this.offset += scrollOffset;
        int length = this.placeableOffsets.length;
        int slot;
        for(slot = 0; slot < length; ++slot) {
            // Only main-axis slots move: odd (y) slots when vertical and even (x) slots otherwise.
            // For example, delta 5 turns x values 0 and 80 into 5 and 85.
            if(this.isVertical && slot % 2 == 1 || !this.isVertical && slot % 2 == 0) {
                this.placeableOffsets[slot] += scrollOffset;
            }
        }
    }

    /**
     * Starts at the given offset and stacks the children along the main axis. The index parameter
     * is reused as the running position.
     */
    public final void place(int index, int crossAxisSize, int mainAxisSize) {
        this.offset = index;
        int layoutSize = this.isVertical ? mainAxisSize : crossAxisSize;
        this.mainAxisLayoutSize = layoutSize;
        List children = this.placeables;
        int count = children.size();
        int position = 0;
        while(position < count) {
            int advance;
            MeasuredChild child = (MeasuredChild)children.get(position);
            int slot = position * 2;
            if(this.isVertical) {
                float centered = (((float)(crossAxisSize - child.width))) / 2f;
                LayoutDirection ltr = LayoutDirection.Ltr;
                LayoutDirection direction = this.layoutDirection;
                float bias = 0f;
                if(direction != ltr) {
                    bias = 0f * -1;
                }
                // The cross position comes from Alignments.resolve, given the centered gap:
                // crossAxisSize minus the child's width, halved.
                this.placeableOffsets[slot] = Alignments.resolve(1, bias, centered);
                this.placeableOffsets[slot + 1] = index;
                advance = child.height;
            }
            else {
                this.placeableOffsets[slot] = index;
                slot = slot + 1;
                VerticalAlignment alignment = this.verticalAlignment;
                // A horizontal item needs a vertical alignment. A null alignment reports an error
                // and throws UnreachableException.
                if(alignment == null) {
                    InlineErrors.report("null verticalAlignment");
                    throw new UnreachableException(0);
                }
                else {
                    // The cross position comes from the alignment, given the child's height and
                    // place's third argument.
                    this.placeableOffsets[slot] = alignment.align(child.height, mainAxisSize);
                    advance = child.width;
                }
            }

            // For example, a start of 0 with widths 30 and 50 places the children at 0 and 30 and
            // leaves the running position at 80.
            index = index + advance;
            ++position;
        }
    }
}
