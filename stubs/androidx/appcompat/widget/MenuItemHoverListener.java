// Stand-in for androidx.appcompat's MenuItemHoverListener (an AAR, not on a Maven class path): told
// when the pointer enters or leaves an item of a menu that a popup shows. The menu types are the
// project's (app.pex).
package androidx.appcompat.widget;

public interface MenuItemHoverListener {
    void onItemHoverEnter(app.pex.MenuModel menu, app.pex.MenuEntry item);

    void onItemHoverExit(app.pex.MenuModel menu, android.view.MenuItem item);
}
