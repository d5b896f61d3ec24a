/*
 * Runs a scroll sequence on a RecyclerView in steps, each step posting the next as a new instance
 * to the same list so that it runs after the current one returns. The first constructor sets the
 * step explicitly; the second starts at step 0. Step 0 either jumps away by distance at once or
 * first shifts by the pending offset. The final step smooth-scrolls back by distance and then
 * calls SmoothLandingCoroutine.addLandingListener, so the list animates into its end place.
 */
package app.chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class SmoothScrollRunnable implements Runnable {
    /**
     * 0 starts the sequence and 1 follows an offset shift; 2 and any other value smooth-scroll and
     * finish.
     */
    public final int step;
    public final int distance;
    public final RecyclerView recyclerView;
    public final boolean reverse;
    public final LinearLayoutManager layoutManager;
    /**
     * Passed to addLandingListener in the slot where ScrollToPositionRunnable passes its target
     * position.
     */
    public final int scrollStep;
    public final Integer pendingOffset;
    public final Function0 callback;
    public final ChatFragment presenter;

    public SmoothScrollRunnable(int i, RecyclerView recyclerView, boolean z, LinearLayoutManager linearLayoutManager, int i2, Integer num, Function0 function0, ChatFragment chatFragment, int i3) {
        this.step = i3;
        this.distance = i;
        this.recyclerView = recyclerView;
        this.reverse = z;
        this.layoutManager = linearLayoutManager;
        this.scrollStep = i2;
        this.pendingOffset = num;
        this.callback = function0;
        this.presenter = chatFragment;
    }

    public SmoothScrollRunnable(Integer num, RecyclerView recyclerView, boolean z, int i, LinearLayoutManager linearLayoutManager, int i2, Function0 function0, ChatFragment chatFragment) {
        this.step = 0;
        this.pendingOffset = num;
        this.recyclerView = recyclerView;
        this.reverse = z;
        this.distance = i;
        this.layoutManager = linearLayoutManager;
        this.scrollStep = i2;
        this.callback = function0;
        this.presenter = chatFragment;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                Integer num = pendingOffset;
                RecyclerView recyclerView = this.recyclerView;
                boolean z = reverse;
                int i = distance;
                LinearLayoutManager linearLayoutManager = layoutManager;
                int i2 = scrollStep;
                Function0 function0 = callback;
                ChatFragment chatFragment = presenter;
                // Example without an offset, with distance 300 and reverse false: a jump by -300,
                // then step 2 smooth-scrolls +300, a net move of 0.
                if (num == null || num.intValue() == 0) {
                    recyclerView.scrollBy(0, z ? i : -i);
                    recyclerView.post(new SmoothScrollRunnable(i, recyclerView, z, linearLayoutManager, i2, num, function0, chatFragment, 2));
                    return;
                } else {
                    // Example with offset 50, distance 300 and reverse false: a shift of +50, then
                    // step 1 jumps -300 and step 3 smooth-scrolls +300, a net move of +50; reverse
                    // flips every sign.
                    recyclerView.scrollBy(0, z ? -num.intValue() : num.intValue());
                    recyclerView.post(new SmoothScrollRunnable(i, recyclerView, z, linearLayoutManager, i2, num, function0, chatFragment, 1));
                    return;
                }
            }
            case 1: {
                int i3 = distance;
                boolean z2 = reverse;
                RecyclerView recyclerView2 = recyclerView;
                // The same jump as the offset-free path, made after the offset shift has been
                // applied.
                recyclerView2.scrollBy(0, z2 ? i3 : -i3);
                recyclerView2.post(new SmoothScrollRunnable(i3, recyclerView2, z2, layoutManager, scrollStep, pendingOffset, callback, presenter, 3));
                return;
            }
            case 2: {
                int i4 = distance;
                boolean z3 = reverse;
                // The smooth scroll goes opposite to the earlier jump, undoing it with animation.
                int i5 = z3 ? -i4 : i4;
                RecyclerView recyclerView3 = recyclerView;
                recyclerView3.smoothScrollBy(0, i5);
                // The listener is added after the smooth scroll is requested, with the offset,
                // callback and reverse flag carried unchanged through the steps.
                SmoothLandingCoroutine.addLandingListener(scrollStep, presenter, layoutManager, recyclerView3, pendingOffset, callback, z3);
                return;
            }
            default: {
                int i6 = distance;
                boolean z4 = reverse;
                int i7 = z4 ? -i6 : i6;
                RecyclerView recyclerView4 = recyclerView;
                recyclerView4.smoothScrollBy(0, i7);
                // Reached by step 3 from the offset path; it repeats step 2 exactly.
                SmoothLandingCoroutine.addLandingListener(scrollStep, presenter, layoutManager, recyclerView4, pendingOffset, callback, z4);
                return;
            }
        }
    }
}
