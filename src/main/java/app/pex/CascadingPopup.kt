/*
 * Holds the popup's shared state: the main-thread handler that hover tasks go through, the list of
 * shown menus, and a flag read while one sub-menu replaces another.
 */
package app.pex

import android.os.Handler
import android.os.Looper

/**
 * A popup that shows a menu and the sub-menus opened from it, in the order they were opened.
 * Hover tasks are posted on [hoverHandler], tagged with the menu they belong to.
 */
class CascadingPopup {
    val hoverHandler: Handler = Handler(Looper.getMainLooper())

    val showingMenus: MutableList<PopupMenuInfo> = ArrayList()

    /** Set while a sub-menu is closed because the pointer moved to another entry. */
    var shouldCloseImmediately: Boolean = false
}
