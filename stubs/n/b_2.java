// Stand-in for n.b_2, AppCompat's ActionBar (obfuscated name, an AAR), over the toolbar an
// activity was given: q shows the home button as "up", v shows the home button, u sets the
// icon shown for "up" (t from a drawable resource), which the toolbar's navigation button shows.
package n;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public final class b_2 {
    public final Toolbar toolbar;
    public boolean homeAsUp;
    public boolean homeShown;
    public Drawable upIndicator;

    public b_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void q(boolean showHomeAsUp) {
        homeAsUp = showHomeAsUp;
        showUp();
    }

    public void v() {
        homeShown = true;
    }

    public void u(Drawable indicator) {
        upIndicator = indicator;
        showUp();
    }

    /** Sets the icon shown for "up" from a drawable resource of the toolbar's context. */
    public void t(int resId) {
        upIndicator = toolbar.getContext().getDrawable(resId);
        showUp();
    }

    /** While home shows as up, the toolbar's navigation button shows the up icon. */
    private void showUp() {
        toolbar.setNavigationIcon(homeAsUp ? upIndicator : null);
    }

    /** Shows the title in the toolbar. */
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}
