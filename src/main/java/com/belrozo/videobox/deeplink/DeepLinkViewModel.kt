/*
 * Turns chat links into LiveData events for a screen. handleDeepLink sends share links to
 * getShareLinkEvent and other links through sendJoinRequest, which, like joinByLink, hands the
 * request to awaitJoinRequest and posts the result of the matching callback when it comes. A weak
 * screen reference from attachActivity lets handleAction and bypassJoin open chats. One listener
 * field per request path marks a request in flight until its answer arrives or onCleared runs.
 */
package com.belrozo.videobox.deeplink

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.listener.CallbackResult
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager
import com.belrozo.videobox.view.mm.IMWelcomeToZoomShareLinkFragment
import java.lang.ref.WeakReference
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.ChatRepositoryProvider
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.Event
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.SingleEvent

/**
 * The state of links to messages and chats: whether copying a link is still new to the user, and
 * joining a chat through a shared link, whose outcome actionLiveData tells once (true: joined).
 * Made by DeepLinkViewModelFactory it also follows the links a screen opens (handleDeepLink) with
 * the given messenger: what to do next comes on actionLiveData(), failures on errorLiveData(), and
 * links that share a chat on getShareLinkEvent().
 */
class DeepLinkViewModel(
    private val repository: DeepLinkRepository? = null,
    private val messengerInst: MessengerInstance? = null
) : ViewModel() {

    /** What a followed link leads to, which the screen acts on (setupDeepLinkViewModelHelper). */
    enum class ActionType {
        OpenGroupChat, OpenGroupMessage, OpenChat, OpenMessage, OpenJoinPublicChannel, BypassJoinPublicChannel,
        OpenAddContact, NotJoinedPrivateChannel, RequestedJoining, FailedRequestedJoining, RequestedJoiningMultiple,
        NotJoinedCMC, NotJoinedMUC, OpenInternalContact
    }

    /** One such step: its kind and the chat (jid, session), message time, whether a group, channel password. */
    data class DeepLinkAction(
        val type: ActionType,
        val jid: String? = null,
        val sessionId: String? = null,
        val password: String? = null,
        val timestamp: Long = 0L,
        val isGroup: Boolean = true
    )

    /** Why a link could not be followed. */
    enum class ErrorType {
        /**
         * Of these, handleDeepLink posts BrokenLink and bypassJoin posts NoChannel.
         */
        NoChannel, NoChannelOtherOrg, InvalidLink, InvalidLinkOtherOrg, NoChat, NoChatOtherOrg, BrokenLink,
        InvalidParameter, OtherAccount, Unknown
    }

    /** A chat shared by a link: its id when known, and what the welcome page joins it by (the link). */
    class ShareInfo(val channelId: String?, val channelName: String?)

    /**
     * Values are set with postValue, so callbacks on any thread can post them and observers get
     * them on the main thread.
     */
    private val deepLinkAction = MutableLiveData<SingleEvent<DeepLinkAction>>()

    /** The failures of links followed, once each (read through errorLiveData()). */
    val errorLiveData = MutableLiveData<SingleEvent<ErrorType>>()

    /** The chats of the messenger links are followed with (the signed-in one without a factory). */
    val chatInfoRepository: ChatInfoRepository
        get() = ChatRepositoryProvider.getInstance(messengerInst ?: ChatSessionManager.getInstance()).getChatInfoRepository()

    private val shareLink = MutableLiveData<Event<ShareInfo>>()
    /**
     * Weak, so a finished screen can still be collected; get() then gives null.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Set by handleDeepLink and kept for later requestToJoin calls, which reuse it with a specific
     * jid.
     */
    private var pendingLink: String? = null
    /**
     * Set while a request from sendJoinRequest waits for its answer and cleared when that answer
     * arrives.
     */
    private var requestListener: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener? = null

    fun actionLiveData(): LiveData<SingleEvent<DeepLinkAction>> = deepLinkAction

    fun errorLiveData(): LiveData<SingleEvent<ErrorType>> = errorLiveData

    fun getShareLinkEvent(): LiveData<Event<ShareInfo>> = shareLink

    /**
     * The screen in front, which opens the chats that links lead to; with it the join requests of
     * channel links start being written into their chats (once for the app).
     */
    fun attachActivity(activity: Activity) {
        // Stored even when no messenger is given, so handleAction can still open screens.
        activityRef = WeakReference(activity)
        val inst = messengerInst ?: return
        repository?.let {
            DeepLinkViewHelper.initialize(activity.applicationContext, it, ChatRepositoryProvider.getInstance(inst).getChatInfoRepository())
        }
    }

    fun detachActivity() {
        // From now on handleAction opens nothing until a screen attaches again.
        activityRef = null
    }

    /**
     * Follows a link that a screen opened: a link that shares a chat goes to the welcome page, which
     * joins through it; any other asks to join the chat it names (actionLiveData() tells whether
     * the request went out). A link the messenger can't follow is a broken link.
     */
    fun handleDeepLink(url: String) {
        val manager = messengerInst?.zoomMessenger?.deepLinkManager
        // A missing messenger, a missing manager and a blank url are all reported the same way, as
        // BrokenLink.
        if (manager == null || url.isBlank()) {
            errorLiveData.postValue(SingleEvent(ErrorType.BrokenLink))
            return
        }
        // Checked before any join request, so a share link never reaches sendJoinRequest and
        // leaves pendingLink as it was.
        if (manager.isExternalInviteLink(url)) {
            // The url goes into the second field and the channel id stays null.
            shareLink.postValue(Event(ShareInfo(null, url)))
            return
        }
        pendingLink = url
        sendJoinRequest(url, null)
    }

    /** Asks to join the chat jid through the link last followed. */
    fun requestToJoin(jid: String) {
        val link = pendingLink
        // With no earlier handleDeepLink there is no link to use, so the request fails at once
        // without reaching the manager.
        if (link == null) {
            deepLinkAction.postValue(SingleEvent(DeepLinkAction(ActionType.FailedRequestedJoining, jid)))
            return
        }
        sendJoinRequest(link, jid)
    }

    private fun sendJoinRequest(link: String, jid: String?) {
        val manager = messengerInst?.zoomMessenger?.deepLinkManager
        if (manager == null) {
            deepLinkAction.postValue(SingleEvent(DeepLinkAction(ActionType.FailedRequestedJoining, jid)))
            return
        }
        // One request at a time: another while the first waits for its answer is refused.
        if (requestListener != null) {
            deepLinkAction.postValue(SingleEvent(DeepLinkAction(ActionType.RequestedJoiningMultiple, jid)))
            return
        }
        // The answer clears the listener first, which lets the next request go out.
        requestListener = awaitJoinRequest(manager, link) { result ->
            requestListener = null
            // Result 0 posts RequestedJoining; any other value, for example 3, posts
            // FailedRequestedJoining, both with the jid this call received.
            val type = if (result == 0) ActionType.RequestedJoining else ActionType.FailedRequestedJoining
            deepLinkAction.postValue(SingleEvent(DeepLinkAction(type, jid)))
        }
    }

    /** Sends the request to join through link and listens for its answer, once: onAnswer gets the result (0: joined). */
    private fun awaitJoinRequest(
        manager: DeepLinkV2Manager,
        link: String,
        onAnswer: (Int) -> Unit
    ): DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener {
        // The callback compares answers against the id returned here, so answers to other requests
        // are ignored.
        val requestId = manager.sendJoinRequest(link)
        val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onJoinRequestCallback(requestId2: String?, result: Int) {
                if (requestId2 != requestId) return
                // Removed before onAnswer runs, so the listener gets no more callbacks after its
                // one answer.
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                onAnswer(result)
            }
        }
        // Registered only after sendJoinRequest returns, so the request id is known before any
        // callback is compared.
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
        return listener
    }

    /** Opens the chat or message an action leads to in the screen in front (as a chat page). */
    fun handleAction(action: DeepLinkAction) {
        // Recorded first: when there is no screen or no chat id the early return leaves it set,
        // and otherwise it is cleared once the page is shown.
        openAction = action
        val activity = activityRef?.get() as? FragmentActivity ?: return
        // The session id is preferred and the jid stands in when it is missing; with neither,
        // nothing opens.
        val sessionId = action.sessionId ?: action.jid ?: return
        IMWelcomeToZoomShareLinkFragment.newInstance(sessionId, null)
            .show(activity.supportFragmentManager, IMWelcomeToZoomShareLinkFragment.TAG)
        openAction = null
    }

    /** Joins the public channel jid without asking, then opens it; a channel that can't be joined is an error. */
    fun bypassJoin(jid: String?) {
        // Null and empty are both refused before the repository is called.
        if (jid.isNullOrEmpty()) {
            errorLiveData.postValue(SingleEvent(ErrorType.NoChannel))
            return
        }
        // Only CallbackResult.SUCCESS opens the channel, with the jid used as both jid and session
        // id; any other result posts NoChannel.
        chatInfoRepository.joinPublicRoom(jid) { _, result ->
            if (result == CallbackResult.SUCCESS) {
                handleAction(DeepLinkAction(ActionType.OpenGroupChat, jid, jid))
            } else {
                errorLiveData.postValue(SingleEvent(ErrorType.NoChannel))
            }
        }
    }

    private val action = MutableLiveData<Event<Boolean>>()
    val actionLiveData: LiveData<Event<Boolean>>
        get() = action

    /**
     * The listener of the joinByLink request in flight; unlike sendJoinRequest, a new call
     * replaces it instead of being refused.
     */
    private var joinListener: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener? = null

    /** Asks to join the chat that the shared link names; without a link manager it fails at once. */
    fun joinByLink(link: String, inst: MessengerInstance) {
        // Uses the instance passed in rather than the constructor's, so joining works even in a
        // model made without a messenger.
        val manager = inst.zoomMessenger?.deepLinkManager
        if (manager == null || link.isBlank()) {
            action.postValue(Event(false))
            return
        }
        // A request still waiting loses its listener, so only the newest call's answer is posted.
        joinListener?.let { DeepLinkV2ManagerUI.getInstance().removeListener(it) }
        joinListener = awaitJoinRequest(manager, link) { result ->
            joinListener = null
            action.postValue(Event(result == 0))
        }
    }

    /**
     * Both pending listeners are unregistered so no answer reaches a cleared model; the requests
     * themselves are not cancelled here.
     */
    override fun onCleared() {
        joinListener?.let { DeepLinkV2ManagerUI.getInstance().removeListener(it) }
        requestListener?.let { DeepLinkV2ManagerUI.getInstance().removeListener(it) }
        super.onCleared()
    }

    companion object {
        /**
         * The preference key of the new-feature marker; a different key would read false by
         * default and show the marker again.
         */
        private const val KEY_FEATURE_SEEN = "deeplink_copy_link_seen"

        /** The chat a request to join waits to open once the request is answered. */
        @JvmStatic
        var pendingAction: DeepLinkAction? = null

        /** The chat a link asked to open that no screen has opened yet. */
        @JvmStatic
        var openAction: DeepLinkAction? = null
    }

    /** Whether the user has not used links to messages yet, so the menu marks them new. */
    fun isNewFeature(): Boolean = !PreferenceUtil.readBooleanValue(KEY_FEATURE_SEEN, false)

    /** The user used a link: it is no longer marked new. */
    fun markFeatureSeen() {
        // Once saved the marker stays off, since nothing here sets the value back to false.
        PreferenceUtil.saveBooleanValue(KEY_FEATURE_SEEN, true)
    }
}
