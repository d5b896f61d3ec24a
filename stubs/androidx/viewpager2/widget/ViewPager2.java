// Stand-in for androidx.viewpager2.widget.ViewPager2 (an AAR): a pager that shows one page of its
// adapter at a time, scrolled horizontally or vertically by a RecyclerView (K).
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /** The recycler view that lays out the pages. */
    public final RecyclerView K;
    public int mCurrentItem;
    public boolean mUserInputEnabled = true;
    private int orientation = ORIENTATION_HORIZONTAL;

    public ViewPager2(Context context) {
        super(context);
        K = new RecyclerView(context);
        addView(K);
    }

    public RecyclerView.Adapter getAdapter() {
        return K.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        K.setAdapter(adapter);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Only records the value; the library also turns its recycler view's layout to the new
        // direction.
        this.orientation = orientation;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        // Stored as given, unclamped and with no scroll; the library clamps it and tells its
        // callbacks.
        mCurrentItem = item;
    }

    /** Whether the user may scroll the pager (V is its obfuscated name). */
    public boolean V;

    {
        V = true;
    }

    /** Moves to item (d is the obfuscated name of setCurrentItemInternal); smooth is ignored. */
    public void d(int item, boolean smooth) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        mCurrentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
    }
}
