/*
 * Appends the entries from Params to the list it is handed, after any already there and in their
 * given order; both classes are open, so subclasses can extend Params or the provider.
 */
package com.belrozo.videobox.view.mm.message.menus

import android.content.Context
import us.zoom.proguard.CommonMenuItem
import us.zoom.proguard.MenuItemProvider

/** A menu of given entries, about no message in particular. */
open class CommonMenuProvider(private val params: Params) : MenuItemProvider<CommonMenuItem> {

    /** The entries the menu shows, in order. */
    open class Params(val items: List<CommonMenuItem>)

    override fun addMenuItems(list: MutableList<CommonMenuItem>, context: Context) {
        list.addAll(params.items)
    }
}
