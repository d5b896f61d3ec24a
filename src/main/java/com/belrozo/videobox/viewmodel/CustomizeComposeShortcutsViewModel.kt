/*
 * Backs a screen where the user reorders, hides and resets the shortcuts shown in a chat compose
 * box. getShortcuts turns the service's shortcut stream into display items and publishes each list
 * to customizedComposeShortcutsLiveData. Internal shortcuts are built by the local option factory,
 * and app shortcuts are built from bot data filtered by chat kind. Update and reset send the
 * edited list, or a reset, to the service and post only a success flag. refreshComposeShortcuts
 * registers a messenger listener while it is observed and forwards refresh events as session id
 * and type pairs. All service work runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package com.belrozo.videobox.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener
import com.belrozo.videobox.view.adapter.composeBox.vos.LocalShortcutsOptItems
import com.belrozo.videobox.view.mm.MMMessageItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import us.zoom.proguard.ComposeShortcutItem2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ServiceFactory
import us.zoom.proguard.ShortcutIconInfo
import us.zoom.proguard.ShortcutOptArgsFactory

class CustomizeComposeShortcutsViewModel(
    application: Application,
    private val inst: MessengerInstance,
    private val iNav: NavContext,
) : AndroidViewModel(application) {

    /**
     * Holds the latest converted list from getShortcuts, and each stream emission replaces it
     * whole.
     */
    val customizedComposeShortcutsLiveData by lazy {
        MutableLiveData<List<ComposeShortcutItem2>>()
    }

    val updateComposeShortcutsResult by lazy {
        MutableLiveData<Boolean>()
    }

    val resetComposeShortcutResult by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Built as the listener-aware subclass, so observing it starts the messenger callbacks. The
     * ViewModel keeps the listener strongly through its lazy delegate, so the weak reference stays
     * set while the ViewModel lives.
     */
    val refreshComposeShortcuts: MutableLiveData<Pair<String, Int>> by lazy {
        MessengerListenerLiveData<Pair<String, Int>>(WeakReference(mUICallbackListener), inst)
    }

    val mService by lazy {
        ServiceFactory.create(inst, iNav)
    }

    /**
     * Its only override forwards refresh events into refreshComposeShortcuts.
     */
    private val mUICallbackListener: SimpleZoomMessengerUIListener by lazy {
        object : SimpleZoomMessengerUIListener() {
            override fun onRefreshComposeShortcuts(sessionId: String, type: Int) {
                postRefreshResult(sessionId, type)
            }
        }
    }

    fun getBuddyMetaInfo(sessionId: String, isGroup: Boolean): ZmBuddyMetaInfo? =
        mService.getBuddyMetaInfo(sessionId, isGroup)

    fun loadMessageItem(
        sessionId: String,
        threadId: String,
        isGroup: Boolean,
        buddy: ZmBuddyMetaInfo?,
        context: Context
    ): MMMessageItem? = mService.loadMessageItem(sessionId, threadId, isGroup, buddy, context)

    /**
     * Picks between the service's two request ids, and the caller decides which one the update
     * call gets.
     */
    fun pickRequestId(isPick: Boolean): String {
        return if (isPick) mService.pickRequestId else mService.requestId
    }

    /**
     * postValue lets the messenger callback run off the main thread, but if several pairs arrive
     * before delivery, observers see only the last one.
     */
    private fun postRefreshResult(sessionId: String, result: Int) {
        refreshComposeShortcuts.postValue(sessionId to result)
    }

    fun getShortcuts(
        sessionId: String, isGroup: Boolean,
        isReply: Boolean,
        isE2EChat: Boolean,
        isPMC: Boolean,
        buddyMetaInfo: ZmBuddyMetaInfo? = null
    ) {
        viewModelScope.launch {
            // Every emission of the service flow is converted whole, and mapNotNull drops items
            // that can't be built rather than failing the list.
            mService.getShortcutItems(sessionId, isGroup).map { shortcuts ->
                shortcuts.mapNotNull { item ->
                    if (item.data.isInternal) {
                        // Internal shortcuts become option items from the local factory, and if
                        // the factory returns null or has no optItem, the item is dropped.
                        val shortcutId = item.data.shortcutId
                        LocalShortcutsOptItems.create(
                            ShortcutOptArgsFactory.create(
                                shortcutId,
                                isReply,
                                buddyMetaInfo,
                                sessionId,
                                isE2EChat,
                                mService.isAnnouncement(sessionId),
                                inst,
                                iNav
                            )
                        )?.optItem?.let { optItem ->
                            optItem.shortcutId = item.data.shortcutId
                            ComposeShortcutItem2(
                                optItem,
                                isHide = item.data.isHide,
                                isCustomized = item.isCustomized,
                                isInternal = item.data.isInternal
                            )

                        }
                    } else {
                        val shortcutId = item.data.shortcutId
                        mService.getOneChatAppShortcuts(shortcutId)
                            ?.let { shortcuts ->
                                val builder = shortcuts.toBuilder()
                                // App shortcuts are filtered by chat kind: with isPMC true,
                                // entries flagged isDisableInCMC are removed, and with isE2EChat
                                // true, entries flagged isDisableInACE are removed. If nothing
                                // remains, or the list is null, the whole app item is dropped.
                                shortcuts.shortcutsList?.filter {
                                    (isPMC.not() || !it.isDisableInCMC) && (isE2EChat.not() || !it.isDisableInACE)
                                }?.takeIf { it.isNotEmpty() }
                                    ?.let { builder.clearShortcuts().addAllShortcuts(it).build() }
                            }?.let {
                                // The icon id is 65536 plus the item's position in the emitted
                                // list, so index 2 gives 65538. indexOf finds the first equal
                                // item, so equal duplicates share one id.
                                ShortcutIconInfo(
                                    65536 + shortcuts.indexOf(item),
                                    0,
                                    0,
                                    it.robotName,
                                    mService.getBotDisplayName(it.robotJid),
                                    shortcutId
                                )
                            }?.let {
                                ComposeShortcutItem2(
                                    it,
                                    isHide = item.data.isHide,
                                    isCustomized = item.isCustomized,
                                    isInternal = item.data.isInternal
                                )
                            }
                    }
                }

            }.collect {
                customizedComposeShortcutsLiveData.postValue(it)
            }
        }
    }

    fun updateScrollableCustomizedComposeShortcuts(
        shortcuts: List<ComposeShortcutItem2>,
        requestId: String
    ) {
        viewModelScope.launch {
            val reqBuilder = IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
            // Disabled items are removed first, so a blank id on a disabled item doesn't stop the
            // update.
            val final = shortcuts.filterNot { it.isDisabled }
            val request = reqBuilder.addAllCustomizedComposeShortcuts(
                final.map {
                    // a shortcut without an id aborts the whole update
                    if (it.optItem.shortcutId.isNullOrBlank()) {
                        // Cancelling and returning means no request is sent and
                        // updateComposeShortcutsResult gets no value.
                        cancel()
                        return@launch
                    }
                    IMProtos.CustomizedComposeShortcutItem.newBuilder()
                        .setShortcutId(it.optItem.shortcutId)
                        .setIsHide(it.isHide)
                        .setIsInternal(it.isInternal)
                        .build()
                }).build()
            // Each result the service flow emits posts its success flag, so a failed update posts
            // false.
            mService.updateCustomizedComposeShortcuts(request, requestId).collect {
                updateComposeShortcutsResult.postValue(it.isSuccess)
            }
        }
    }

    fun isSessionValid(sessionId: String): Boolean {
        return mService.isSessionValid(sessionId)
    }

    fun resetScrollableCustomizedComposeShortcuts() {
        viewModelScope.launch {
            // Works like the update: one success flag is posted per emitted result.
            mService.resetCustomizedComposeShortcuts().collect {
                resetComposeShortcutResult.postValue(it.isSuccess)
            }
        }
    }

    /**
     * Keeps the messenger UI listener registered only while this live data has active observers.
     */
    class MessengerListenerLiveData<T>(
        private val mUICallbackListener: WeakReference<SimpleZoomMessengerUIListener>,
        private val inst: MessengerInstance
    ) : MutableLiveData<T>() {
        /**
         * The listener is added before super.onActive, so it is registered before the LiveData
         * reports itself active. If the weak reference has been cleared, nothing is registered.
         */
        override fun onActive() {
            mUICallbackListener.get()?.also {
                inst.messengerUIListenerMgr.addListener(it)
            }
            super.onActive()
        }

        /**
         * Removing the listener when inactive means refresh events fired while nobody observes are
         * missed, not queued.
         */
        override fun onInactive() {
            mUICallbackListener.get()?.also {
                inst.messengerUIListenerMgr.removeListener(it)
            }
            super.onInactive()
        }
    }
}
