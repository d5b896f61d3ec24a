// Stand-in for androidx.viewpager's ViewPager (an AAR, not on a Maven class path): a view that
// shows one page of its adapter at a time. It keeps the current page and tells its listeners
// when another page is selected; it holds the view of the current page only and does not scroll:
// a sideways swipe shows the next or the previous page at once.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    /** Told of scrolling between pages and of the page selected. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            if (shownPage != null) {
                this.adapter.destroyItem(this, pagePosition, shownPage);
                shownPage = null;
            }
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
            showCurrentPage();
        }
    }

    /** The key of the page shown (from the adapter's instantiateItem) and its position. */
    private Object shownPage;
    private int pagePosition = -1;

    /** Makes the current item's page through the adapter, after taking away another one shown. */
    private void showCurrentPage() {
        int count = adapter.getCount();
        if (shownPage != null && (pagePosition != currentItem || pagePosition >= count)) {
            adapter.destroyItem(this, pagePosition, shownPage);
            shownPage = null;
        }
        if (shownPage == null && currentItem < count) {
            shownPage = adapter.instantiateItem(this, currentItem);
            pagePosition = currentItem;
        }
        if (shownPage != null) {
            adapter.setPrimaryItem(this, currentItem, shownPage);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows page item, kept within the adapter's pages; listeners hear of a new page. */
    public void setCurrentItem(int item) {
        // The library scrolls smoothly from this overload once the pager has been laid out; here
        // the page always changes at once.
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // smoothScroll is never read, and listeners never hear onPageScrolled, which the library
        // calls while a page moves.
        int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page != currentItem) {
            currentItem = page;
            showCurrentPage();
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(page);
            }
        }
    }

    void dataSetChanged() {
        if (adapter != null && currentItem >= adapter.getCount()) {
            setCurrentItem(adapter.getCount() - 1);
        }
        if (adapter != null) {
            showCurrentPage();
        }
    }

    /** The page fills the pager. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** Where the touch went down, and whether it became a sideways swipe (the pager's, not its page's). */
    private float downX;
    private boolean swiping;

    /** A sideways drag past the touch slop is a swipe: the pager takes it from its page. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            swiping = true;
        }
        return swiping;
    }

    /** A swipe to the left shows the next page, one to the right the page before; a tap stays a click. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasSwiping = swiping;
        if (!onInterceptTouchEvent(ev)) {
            super.onTouchEvent(ev);
            return true;
        }
        if (!wasSwiping) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the direction of the lift picks the page; the library weighs the fling's
            // velocity and the distance dragged, and may settle back on the same page.
            setCurrentItem(currentItem + (ev.getX() < downX ? 1 : -1));
        }
        return true;
    }

    /** 0 idle, 1 dragging, 2 settling. */
    private int scrollState;

    /** Sets the scroll state; listeners hear of a change. */
    public void setScrollState(int state) {
        // Public here; in the library it is package-private and the pager sets the state itself as
        // drags and settling start and end, which this stub's swipes never do.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    public int getScrollState() {
        return scrollState;
    }

    /** Brings the current page back within the adapter's pages after they changed. */
    public void populate() {
        dataSetChanged();
    }
}
