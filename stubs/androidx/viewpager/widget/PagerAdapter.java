// Stand-in for androidx.viewpager's PagerAdapter (an AAR, not on a Maven class path): gives a
// ViewPager its page count and tells it when the pages change.
package androidx.viewpager.widget;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    /** Tells the pager showing this adapter that the pages changed. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
