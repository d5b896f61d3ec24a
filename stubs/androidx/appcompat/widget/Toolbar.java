// Stand-in for androidx.appcompat's Toolbar (an AAR, not on a Maven class path): a bar that keeps
// a title and a subtitle, and a menu whose item clicks go to its menu item click listener. It lays
// out no children.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;

public class Toolbar extends ViewGroup {
    private CharSequence title;
    private CharSequence subtitle;
    private PopupMenu menuHolder;
    private OnMenuItemClickListener menuItemClickListener;

    /** Told when an item of the toolbar's menu is clicked. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** The toolbar's menu; performing an item's action tells the listener. */
    public Menu getMenu() {
        if (menuHolder == null) {
            menuHolder = new PopupMenu(getContext(), this);
            menuHolder.setOnMenuItemClickListener(item -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item));
        }
        return menuHolder.getMenu();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Sets the title from a string resource. */
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }
}
