package com.belrozo.videobox.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.Event
import us.zoom.proguard.MessengerInstance

/**
 * The state of links to messages and chats: whether copying a link is still new to the user, and
 * joining a chat through a shared link, whose outcome actionLiveData tells once (true: joined).
 */
class DeepLinkViewModel : ViewModel() {

    private val action = MutableLiveData<Event<Boolean>>()
    val actionLiveData: LiveData<Event<Boolean>>
        get() = action

    private var joinListener: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener? = null

    /** Asks to join the chat that the shared link names; without a link manager it fails at once. */
    fun joinByLink(link: String, inst: MessengerInstance) {
        val manager = inst.zoomMessenger?.deepLinkManager
        if (manager == null || link.isBlank()) {
            action.postValue(Event(false))
            return
        }
        joinListener?.let { DeepLinkV2ManagerUI.getInstance().removeListener(it) }
        val requestId = manager.sendJoinRequest(link)
        val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onJoinRequestCallback(requestId2: String?, result: Int) {
                if (requestId2 != requestId) return
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                joinListener = null
                action.postValue(Event(result == 0))
            }
        }
        joinListener = listener
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
    }

    override fun onCleared() {
        joinListener?.let { DeepLinkV2ManagerUI.getInstance().removeListener(it) }
        super.onCleared()
    }

    companion object {
        private const val KEY_FEATURE_SEEN = "deeplink_copy_link_seen"
    }

    /** Whether the user has not used links to messages yet, so the menu marks them new. */
    fun isNewFeature(): Boolean = !PreferenceUtil.readBooleanValue(KEY_FEATURE_SEEN, false)

    /** The user used a link: it is no longer marked new. */
    fun markFeatureSeen() {
        PreferenceUtil.saveBooleanValue(KEY_FEATURE_SEEN, true)
    }
}
