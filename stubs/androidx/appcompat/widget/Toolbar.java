// Stand-in for androidx.appcompat's Toolbar (an AAR, not on a Maven class path): a bar that keeps
// a title and a subtitle, a menu whose item clicks go to its menu item click listener, and a
// navigation button (shown with an icon) whose tap goes to its listener. It lays out no children.
// An item of its menu expanded or collapsed tells its collapsible action view, as the library's bar does.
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

    /** Takes the size it is given; with wrap_content, as the library's bar wraps its content, only its minimum height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** The toolbar's menu; performing an item's action tells the listener. */
    public Menu getMenu() {
        if (menuHolder == null) {
            menuHolder = new PopupMenu(getContext(), this);
            menuHolder.setOnMenuItemClickListener(item -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item));
            ((com.android.internal.view.menu.MenuBuilder) menuHolder.getMenu()).addMenuPresenter(expandedActionViews);
        }
        return menuHolder.getMenu();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    private android.widget.ImageButton navigationButton;

    /** The navigation ("up") button, a child made when first asked for; hidden until it has an icon. */
    private android.widget.ImageButton navigationButton() {
        if (navigationButton == null) {
            navigationButton = new android.widget.ImageButton(getContext());
            navigationButton.setVisibility(GONE);
            addView(navigationButton);
        }
        return navigationButton;
    }

    /** Shows the navigation button with the icon; null hides it. */
    public void setNavigationIcon(android.graphics.drawable.Drawable icon) {
        navigationButton().setImageDrawable(icon);
        navigationButton().setVisibility(icon == null ? GONE : VISIBLE);
    }

    /** Told when the navigation button is tapped. */
    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationButton().setOnClickListener(listener);
    }

    /** Sets the title from a string resource. */
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    /** Expands and collapses the menu's items' action views (the menu holds it weakly, so the toolbar keeps it). */
    private final com.android.internal.view.menu.MenuPresenter expandedActionViews = new com.android.internal.view.menu.MenuPresenter() {
        private boolean setExpanded(com.android.internal.view.menu.MenuItemImpl item, boolean expanded) {
            if (item.getActionView() instanceof android.view.CollapsibleActionView) {
                android.view.CollapsibleActionView view = (android.view.CollapsibleActionView) item.getActionView();
                if (expanded) {
                    view.onActionViewExpanded();
                } else {
                    view.onActionViewCollapsed();
                }
            }
            item.setActionViewExpanded(expanded);
            return true;
        }

        @Override
        public boolean expandItemActionView(com.android.internal.view.menu.MenuBuilder menu, com.android.internal.view.menu.MenuItemImpl item) {
            return setExpanded(item, true);
        }

        @Override
        public boolean collapseItemActionView(com.android.internal.view.menu.MenuBuilder menu, com.android.internal.view.menu.MenuItemImpl item) {
            return setExpanded(item, false);
        }

        @Override
        public void initForMenu(Context context, com.android.internal.view.menu.MenuBuilder menu) {
        }

        @Override
        public com.android.internal.view.menu.MenuView getMenuView(ViewGroup root) {
            return null;
        }

        @Override
        public void updateMenuView(boolean cleared) {
        }

        @Override
        public void setCallback(Callback cb) {
        }

        @Override
        public boolean onSubMenuSelected(com.android.internal.view.menu.SubMenuBuilder subMenu) {
            return false;
        }

        @Override
        public void onCloseMenu(com.android.internal.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
        }

        @Override
        public boolean flagActionItems() {
            return false;
        }

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public android.os.Parcelable onSaveInstanceState() {
            return null;
        }

        @Override
        public void onRestoreInstanceState(android.os.Parcelable state) {
        }
    };
}
