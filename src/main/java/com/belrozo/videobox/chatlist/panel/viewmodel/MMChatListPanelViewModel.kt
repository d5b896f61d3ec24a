/*
 * Exposes the chat-list panel items to the UI as a flow. `loadOptList` emits the repository's
 * current options, and `itemsFlow` maps them to their items sorted by index. An observer on the
 * repository's update signal calls `loadOptList` each time, so saves, resets and settings changes
 * refresh the list.
 */
package com.belrozo.videobox.chatlist.panel.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.chatlist.panel.data.MMCLPanelRepository
import com.belrozo.videobox.chatlist.panel.data.MMChatPanelOptDef
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import us.zoom.proguard.PanelOptItem

class MMChatListPanelViewModel : ViewModel() {

    companion object {
        private const val TAG = "MMChatListPanelViewModel"
    }

    /**
     * Has no replay, so a list emitted while nothing collects is not delivered; collectors must
     * subscribe before `loadOptList` runs.
     */
    private val optionsFlow = MutableSharedFlow<List<MMChatPanelOptDef>>()
    
    val itemsFlow = optionsFlow.map {
        // Sorted by item index, so indices 3 and 1 come out as 1, 3.
        it.mapNotNull(MMChatPanelOptDef::item).sortedWith(compareBy(PanelOptItem::index))
    }

    private val chatToolbarObserver = ChatToolbarObserver()

    init {
        viewModelScope.launch {
            // `observeForever` is not tied to a lifecycle. Without the removal in `onCleared`, the
            // repository singleton would keep this view model reachable.
            MMCLPanelRepository.observeUpdates().observeForever(chatToolbarObserver)
        }
    }

    fun loadOptList() {
        viewModelScope.launch {
            optionsFlow.emit(MMCLPanelRepository.panelOptions)
        }
    }

    override fun onCleared() {
        MMCLPanelRepository.observeUpdates().removeObserver(chatToolbarObserver)
    }

    private inner class ChatToolbarObserver : Observer<Unit> {
        override fun onChanged(t: Unit) {
            loadOptList()
        }
    }
}
