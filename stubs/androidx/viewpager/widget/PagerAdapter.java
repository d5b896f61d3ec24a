// Stand-in for androidx.viewpager's PagerAdapter (an AAR, not on a Maven class path): gives a
// ViewPager its page count and pages, and tells it when the pages change.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;
    Object primaryItem;

    public abstract int getCount();

    /** Makes the page at position, adds its view to the container and returns its key. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** Takes away the page of the key that instantiateItem returned. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** Whether view is the page view of the key that instantiateItem returned. */
    public boolean isViewFromObject(View view, Object object) {
        throw new UnsupportedOperationException("Required method isViewFromObject was not overridden");
    }

    /** Told which page the pager shows now; kept as the primary item. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryItem = object;
    }

    /** Tells the pager showing this adapter that the pages changed. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            // The library also tells registered data-set observers, and the pager then asks
            // getItemPosition about each page; this stub only has the pager re-show its current
            // page.
            pager.dataSetChanged();
        }
    }
}
