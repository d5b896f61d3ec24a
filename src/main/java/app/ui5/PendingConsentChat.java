package app.ui5;

import android.view.MenuItem;

/**
 * The search item's expand listener of the time zone list (kind 0, target the TimeZoneFragment):
 * the item may always expand, and when it collapses the list is shown anew. SearchMenuListener
 * (out of the build, its other kinds need the home screen's search) does the same for its kind 0.
 */
public final class PendingConsentChat implements MenuItem.OnActionExpandListener {
    public final Object target;
    public final int kind;

    public PendingConsentChat(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        TimeZoneFragment fragment = (TimeZoneFragment) target;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
