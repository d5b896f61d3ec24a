// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout (an AAR): a frame around a list
// that shows whether it is refreshing and calls its listener when the user asks for a refresh
// (here, through requestRefresh, the pull gesture's end).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;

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
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The user pulled the list down: it shows refreshing and tells the listener. */
    public void requestRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
