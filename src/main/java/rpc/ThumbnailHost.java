/*
 * Two-step contract: attach binds an indicator to a pager object, and detach takes no arguments
 * and separates them.
 */
package rpc;

import com.zoho.commons.PagerScrollingIndicator;

/** Joins a scrolling indicator to one kind of pager and parts them again. */
public interface ThumbnailHost {
    void attachToPager(PagerScrollingIndicator indicator, Object pager);

    void detachFromPager();
}
