/*
 * Computes an Integer from a MergeState, with the kind choosing which value. Kinds 0 and 1 return
 * the item count. Kind 2 returns the settled index while scrolling and the current item otherwise.
 * Any other kind returns the item the scroll is headed for: a pending target first, then a check
 * on whether the offset fraction has passed a threshold, with the choice finally passed through
 * coerceIndex.
 */
package layout;

import runtime.FloatCell;
import runtime.IntCell;

import kotlin.jvm.functions.Function0;

public final class LazyListLambda implements Function0 {
    public final int kind;
    public final MergeState state;

    public LazyListLambda(MergeState mergeInfo, int intValue) {
        this.kind = intValue;
        this.state = mergeInfo;
    }

    public final Object invoke() {
        int result;
        switch (this.kind) {
            case 0: 
                result = this.state.itemCount();
                break;
            case 1: 
                result = this.state.itemCount();
                break;
            case 2: 
                return this.state.scrollable.isScrolling() ? this.state.settledIndex.intValue() : this.state.currentItem();
            default: 
                MergeState current = this.state;
                IntCell pending = current.pendingTarget;
                int target;
                if (!current.scrollable.isScrolling()) {
                    target = current.currentItem();
                }
                else if (pending.intValue() != -1) {
                    target = pending.intValue();
                }
                // Past the threshold the next item becomes the target
                else if (Math.abs(((FloatCell) current.position.offsetFraction).floatValue()) >= Math.abs(Math.min(current.density.L(LazyListDefaults.ItemSpacing),
                        current.itemSpan() / 2f) / current.itemSpan())) {
                    // Only forward motion moves the target to the next index. Otherwise
                    // currentIndex is kept.
                    target = ((Boolean) current.movingForward.getValue()).booleanValue() ? current.currentIndex + 1 : current.currentIndex;
                }
                else {
                    target = current.currentItem();
                }

                result = current.coerceIndex(target);
        }

        return Integer.valueOf(result);
    }
}
