/*
 * Listener for the session files sort menu. A click looks up the sort option by menu id and hands
 * it to the fragment to apply. Detailed clicks and dismissal do nothing.
 */
package com.belrozo.videobox.view.mm

import android.view.View
import us.zoom.proguard.ContextMenuHelper
import us.zoom.proguard.SortMenuItem
import us.zoom.proguard.ZMMenuList

class SessionFilesContextMenuListener(
    private val menuList: ZMMenuList<SortMenuItem>,
    private val fragment: MMSessionFilesFragment
) : ContextMenuHelper.ContextMenuListener {
    override fun onContextMenuClick(view: View, contextMenuId: Int) {
        // An id with no item in the list gives null, and the click is dropped.
        menuList.getItem(contextMenuId)?.let { option ->
            fragment.applySortOptionFor(option)
        }
    }

    override fun onItemClickDetailed(
        v: View?,
        contextMenuId: Int,
        text: CharSequence?,
        `object`: Any?
    ) = Unit

    override fun onMenuDismissed(contextMenuId: Int) = Unit
}
