package app.pex

/** One entry of a [MenuModel]; it may lead to a sub-menu. */
class MenuEntry(val title: CharSequence, var isEnabled: Boolean, val subMenu: MenuModel?) {
    fun hasSubMenu(): Boolean = subMenu != null
}
