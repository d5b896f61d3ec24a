/*
 * Runnable that starts a smooth scroll to a list position and then calls
 * SmoothLandingCoroutine.addLandingListener. The listener gets the same position, fragment, layout
 * manager, list, offset, callback and reverse flag. All of these are captured in the constructor,
 * so the runnable can be posted and run later.
 */
package app.chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class ScrollToPositionRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final LinearLayoutManager layoutManager;
    public final Integer offset;
    public final Function0 callback;
    public final ChatFragment presenter;
    public final boolean reverse;

    public ScrollToPositionRunnable(int i, ChatFragment chatFragment, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, Integer num, Function0 function0, boolean z) {
        this.recyclerView = recyclerView;
        this.position = i;
        this.layoutManager = linearLayoutManager;
        this.offset = num;
        this.callback = function0;
        this.presenter = chatFragment;
        this.reverse = z;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int i = this.position;
        // The smooth scroll is requested before the listener is added, so the listener is
        // registered while that scroll is pending.
        recyclerView.smoothScrollToPosition(i);
        SmoothLandingCoroutine.addLandingListener(i, this.presenter, this.layoutManager, recyclerView, this.offset, this.callback, this.reverse);
    }
}
