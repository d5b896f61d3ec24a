/*
 * Describes, for a MergeState, a range of item indices around the current item and how many items
 * fit in the viewport. The range is widened by extraCount on each side and bounded by 0 and
 * itemCount - 1. Every method reads the state's layout info afresh on each call.
 */
package layout;

import info.LayoutSizes;

import kotlin.collections.CollectionsKt;

import lazy.ItemRange;

public final class LazyListItemInfo implements ItemRange {
    public final MergeState state;
    public final int extraCount;

    public LazyListItemInfo(MergeState mergeState, int extraCount) {
        this.state = mergeState;
        this.extraCount = extraCount;
    }

    @Override
    public final int firstIndex() {
        // For example, currentIndex 2 with extraCount 5 gives 0, not -3.
        return Math.max(0, this.state.currentIndex - this.extraCount);
    }

    @Override
    public final int visibleCount() {
        MergeState current = this.state;
        if(current.layoutInfo().visibleItems.size() == 0) {
            return 0;
        }

        int mainSize = LayoutSizes.mainAxisSize(current.layoutInfo());
        int stride = current.layoutInfo().itemSize + current.layoutInfo().spacing;
        // Guards the division below against a zero stride.
        if(stride == 0) {
            return 1;
        }

        // At least one item is always reported. For example, size 300 with stride 110 gives 2, and
        // size 50 with stride 110 gives 1.
        if(mainSize / stride < 1) {
            return 1;
        }

        return mainSize / stride;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !this.state.layoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int lastIndex() {
        MergeState current = this.state;
        // Adds extraCount to the index of the item that i0 picks from visibleItems, capped at
        // itemCount - 1.
        return Math.min(current.itemCount() - 1, ((LazyMeasuredItem) CollectionsKt.i0(current.layoutInfo().visibleItems)).index + this.extraCount);
    }

    @Override
    public final int getItemCount() {
        return this.state.itemCount();
    }
}
