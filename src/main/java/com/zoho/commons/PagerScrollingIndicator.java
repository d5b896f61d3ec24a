/*
 * A View that hands the work of following a pager to a ThumbnailHost; this class never sets
 * itemCount or currentPage.
 */
package com.zoho.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import rpc.ThumbnailHost;

/**
 * Dots under a pager that show which page is in view. It follows one pager at a time, through an
 * attacher made for that kind of pager; itemCount is the number of pages, -1 until the attacher
 * sets it.
 */
public class PagerScrollingIndicator extends View {
    public int itemCount = -1;
    public int currentPage;
    private ThumbnailHost attacher;

    public PagerScrollingIndicator(Context context) {
        super(context);
    }

    public PagerScrollingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Parts from the pager followed so far, then follows the given one. */
    public void attachToPager(Object pager, ThumbnailHost attacher) {
        // Only the first call finds no earlier host; later calls detach it before linking the new
        // one.
        if (this.attacher != null) {
            this.attacher.detachFromPager();
        }
        this.attacher = attacher;
        // A null attacher throws here, after the old host is detached and the field cleared.
        attacher.attachToPager(this, pager);
    }
}
