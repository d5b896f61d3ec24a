/*
 * Shows a popup menu for choosing one of four chat list filters and publishes the choice through
 * filterLiveData. show builds one menu item per filter and puts a check mark on the selected one.
 * A click passes the item's filter to applyFilter. Picking the selected filter again clears the
 * choice. refreshFilter reapplies the current filter so that observers receive it again.
 */
package com.belrozo.videobox.chatlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.proguard.ChatListFilter
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ChatShortcutHelper
import us.zoom.proguard.FirstChatListFilter
import us.zoom.proguard.FourthChatListFilter
import us.zoom.proguard.SecondChatListFilter
import us.zoom.proguard.ThirdChatListFilter
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.ZMMenuListAdapter
import us.zoom.proguard.ZMPopupMenuBuilder
import us.zoom.proguard.ZmBaseFragment
import us.zoom.videomeetings.R

/**
 * Chat List Filter UI
 */
class MMCLFilterWindow {
    /**
     * Created once on first use, so every popup reuses the same four instances and their selected
     * flags persist between shows.
     */
    private val filterList = lazy {
        listOf<ChatListFilter>(
                FirstChatListFilter(),
                SecondChatListFilter(),
                ThirdChatListFilter(),
                FourthChatListFilter()
        )
    }

    private val filters: List<ChatListFilter>
        get() = filterList.value

    /**
     * Null means no filter is active. Only applyFilter assigns it, and at most one filter is
     * flagged selected at a time.
     */
    var currentFilter: ChatListFilter? = null
        private set

    private val mutableFilterLiveData = MutableLiveData<ChatListFilter>()
    /**
     * Read-only view for observers; it receives currentFilter, including null when the selection
     * is cleared.
     */
    val filterLiveData: LiveData<ChatListFilter> = mutableFilterLiveData

    /**
     * Does nothing while no filter is chosen. Otherwise it reapplies the current filter, which
     * stays selected and is posted again.
     */
    fun refreshFilter() {
        currentFilter ?: return
        currentFilter?.let {
            // Clearing the flag first makes applyFilter keep this filter instead of treating the
            // call as a repeat tap that resets it.
            it.setSelected(false)
            applyFilter(it)
        }
    }

    private fun buildFilterItems(context: Context): List<FilterItem> {
        val itemList = mutableListOf<FilterItem>()
        filters.forEach { filter ->
            val item = FilterItem(filter).apply {
                label = context.getString(filter.getLabelRes())
                isShowIcon = true
                // Only the selected filter gets the check icon, with its label as the content
                // description; the others get -1 and no description.
                if (filter.isSelected()) {
                    iconRes = R.drawable.ic_zm_menu_icon_check
                    iconContentDescription = label
                } else {
                    iconRes = -1
                    iconContentDescription = null
                }
            }
            itemList.add(item)
        }
        return itemList
    }

    private fun applyFilter(filter: ChatListFilter) {
        // Tapping the selected filter clears the choice, and tapping another switches to it. For
        // example, with Second selected, tapping Second posts null and tapping Third selects
        // Third.
        currentFilter = if (filter.isSelected()) {
            // reset filters
            null
        } else {
            filter
        }
        filters.forEach { item ->
            item.setSelected(false)
        }
        currentFilter?.setSelected(true)
        // postValue delivers on the main thread later; if several posts happen before delivery,
        // observers see only the last.
        mutableFilterLiveData.postValue(currentFilter)
    }

    fun show(fragment: ZmBaseFragment) {
        // No popup is shown when the fragment has no context.
        val context = fragment.context ?: return
        val adapter = FilterAdapter(context).apply {
            setData(buildFilterItems(context))
        }
        val anchor = fragment.getFragmentManagerByType(2)
        ZMPopupMenuBuilder
                .create(context)
                .setMenuAdapter(adapter) { _, position ->
                    val item = adapter.getItem(position) ?: return@setMenuAdapter
                    // The cast holds because setData received only FilterItem instances.
                    applyFilter((item as FilterItem).filter)
                }
                .build()
                .run {
                    // If no manager was returned, the menu is built but never shown.
                    anchor?.let {
                        show(it)
                    }
                }
    }

    /**
     * Popup menu item bound to a filter
     */
    private class FilterItem(val filter: ChatListFilter) : ZMMenuItem()

    /**
     * Menu adapter whose shortcut-picture lookup delegates to ChatShortcutHelper with the
     * ChatSessionManager singleton.
     */
    class FilterAdapter(context: Context) : ZMMenuListAdapter<ZMMenuItem>(context) {
        override fun getChatAppShortCutPicture(appInfo: Any?): String =
                ChatShortcutHelper.getChatAppShortCutPicture(ChatSessionManager.getInstance(), appInfo)
    }
}
