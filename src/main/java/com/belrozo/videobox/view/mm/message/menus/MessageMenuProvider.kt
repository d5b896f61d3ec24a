/*
 * Appends its entries to the list it is handed, after any already there, copy first and then
 * reply; the action ids in the companion object tell the entries apart.
 */
package com.belrozo.videobox.view.mm.message.menus

import android.content.Context
import com.belrozo.videobox.view.mm.MMMessageItem
import us.zoom.proguard.MenuItemProvider
import us.zoom.proguard.MessageMenuItem
import us.zoom.videomeetings.R

/** The entries of a message's context menu that every message has: copy its text, reply. */
open class MessageMenuProvider(private val params: Params) : MenuItemProvider<MessageMenuItem> {

    /** What the menu is for: the message. */
    open class Params(val messageItem: MMMessageItem)

    override fun addMenuItems(list: MutableList<MessageMenuItem>, context: Context) {
        /**
         * Copy is offered only when the message has text; a null or empty contentText leaves it
         * out.
         */
        if (!params.messageItem.contentText.isNullOrEmpty()) {
            list.add(MessageMenuItem(ACTION_COPY, context.getString(R.string.zm_mm_menu_copy)))
        }
        list.add(MessageMenuItem(ACTION_REPLY, context.getString(R.string.zm_mm_menu_reply)))
    }

    companion object {
        const val ACTION_COPY = 1
        const val ACTION_REPLY = 2
    }
}
