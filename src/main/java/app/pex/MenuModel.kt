/*
 * Keeps each menu's open flag; close clears it, and performItemAction sets it on the performed
 * entry's sub-menu.
 */
package app.pex

/**
 * A menu that a cascading popup shows. Performing an enabled entry that has a sub-menu opens the
 * sub-menu; closing a menu with closeAll also closes the open sub-menus below it.
 */
class MenuModel(val entries: List<MenuEntry>) {
    var isOpen: Boolean = false

    fun close(closeAll: Boolean) {
        isOpen = false
        // Recurses depth first, so every sub-menu reachable through the entries ends closed.
        if (closeAll) {
            for (entry in entries) {
                entry.subMenu?.close(true)
            }
        }
    }

    /** Returns whether the entry was performed; only entries of this menu with a sub-menu open one. */
    fun performItemAction(item: MenuEntry, flags: Int): Boolean {
        val subMenu = item.subMenu
        // For example, a disabled entry, an entry without a sub-menu or an entry from another menu
        // returns false and opens nothing.
        if (!item.isEnabled || subMenu == null || item !in entries) {
            return false
        }
        subMenu.isOpen = true
        return true
    }
}
