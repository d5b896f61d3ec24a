/*
 * Adapts chat panel options to the generic reorder screen. `repository` points at
 * `MMCLPanelRepository`, `itemFactory` turns each option into a display `CustomOrderItem`, and
 * `setItemValue` copies the user's edits back onto the option's item. A later `saveOrder`, which
 * reads those item fields, stores them.
 */
package com.belrozo.videobox.chatlist.panel.viewmodel

import com.belrozo.videobox.chatlist.panel.data.MMCLPanelRepository
import com.belrozo.videobox.chatlist.panel.data.MMChatPanelOptDef
import com.belrozo.videobox.reorder.MMCustomOrderViewModel
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.CustomOrderItem
import us.zoom.proguard.OptionRepository
import us.zoom.proguard.ReorderItem

class MMCLPanelCustomViewModel : MMCustomOrderViewModel<MMChatPanelOptDef>() {

    override val repository: OptionRepository<MMChatPanelOptDef>
        get() = MMCLPanelRepository

    /**
     * Yields null when no application context is available. Otherwise it builds the entry from the
     * item's label resource, icon, default index, current index, hidden flag and fixed flag, with
     * the five middle fields null.
     */
    override val itemFactory: ((original: MMChatPanelOptDef) -> CustomOrderItem<MMChatPanelOptDef>?) =
        {
            ZmBaseApplication.getApplication()
                ?.let { context ->
                    it.item.let { item ->
                        CustomOrderItem(
                            context.getString(item.nameRes),
                            item.iconRes,
                            null,
                            null,
                            null,
                            null,
                            null,
                            item.defaultIndex,
                            item.index,
                            item.isHidden,
                            item.isFixed
                        )
                    }
                }
        }

    override fun setItemValue(
        item: ReorderItem<MMChatPanelOptDef>,
        original: MMChatPanelOptDef
    ) {
        // Only the index and hidden flag are copied; the enabled flag and other fields stay
        // unchanged.
        original.item.run {
            index = item.index
            isHidden = item.isHidden
        }
    }
}
