// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout (an AAR): a frame around a list
// that shows whether it is refreshing and calls its listener when the user asks for a refresh: a
// pull down from the list's top, let go past 64dp (requestRefresh, the pull gesture's end).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only records the flag here; the library also shows or hides its spinner, and likewise
        // does not call the listener.
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** A downward drag while the list can't scroll further up is taken from the list as the pull. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && !refreshing
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            // Fires once the finger has moved 64dp from where it went down; the library halves the
            // drag and counts from past the touch slop, so it needs about 128dp beyond the slop.
            requestRefresh();
        }
        return isEnabled();
    }

    /** The user pulled the list down: it shows refreshing and tells the listener. */
    public void requestRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
