/*
 * Backs a threads screen by exposing LiveData for compose shortcuts, the query text and two kinds
 * of dialog results, and by sending chat-app actions through a lazily created webview service.
 * Shortcut loading runs in viewModelScope: getComposeShortcuts builds a ComposeShortcutsFlow over
 * a repository stream and collects it with ComposeShortcutsCollector, which posts into
 * composeShortcuts. The repository, webview and status-note services are each created on first use
 * from messengerInst and iNav. File deletion and the SharePoint check reuse the repository and
 * response handling inherited from MMFileStorageViewModel.
 */
package com.belrozo.videobox.viewmodel

import androidx.annotation.IntDef
import androidx.annotation.IntRange
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.repository.bos.webhook.ShortcutActionType
import kotlinx.coroutines.launch
import us.zoom.core.helper.ZMLog
import us.zoom.libtools.lifecycle.ZMUnPickLiveData
import us.zoom.proguard.ChatAppAction
import us.zoom.proguard.ChatAppCommand
import us.zoom.proguard.ChatAppInfo
import us.zoom.proguard.CommandSend
import us.zoom.proguard.ComposeCommand
import us.zoom.proguard.ComposeShortcutItem2
import us.zoom.proguard.ComposeShortcutsRepositoryFactory
import us.zoom.proguard.ErrorFormatter
import us.zoom.proguard.LiveEvent
import us.zoom.proguard.MessageCommand
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.SendMessageParams
import us.zoom.proguard.StatusNoteServiceFactory
import us.zoom.proguard.WebviewServiceFactory

class MMThreadsFragmentViewModel(
    inst: MessengerInstance,
    internal val iNav: NavContext
) : MMFileStorageViewModel(inst) {
    /**
     * Exposed internally so the shortcut collector can pass it into option arguments.
     */
    internal val messengerInst: MessengerInstance = inst

    private val webviewService by lazy {
        WebviewServiceFactory.getWebviewService(messengerInst)
    }

    var enabled: Boolean = false

    private val composeShortcuts = ZMUnPickLiveData<List<ComposeShortcutItem2>>()
    internal val shortcutsRepository by lazy {
        ComposeShortcutsRepositoryFactory.getShortcutsRepository(messengerInst, iNav)
    }
    private val statusNoteService by lazy {
        StatusNoteServiceFactory.getStatusNoteService(messengerInst)
    }
    /**
     * Seeded with an empty event, so queryText has a non-null value before anything is posted.
     */
    private val mutableQuery = MutableLiveData<LiveEvent<String>>().apply {
        value = LiveEvent("")
    }
    val queryText: LiveData<LiveEvent<String>>
        get() = mutableQuery
    val dialogResult = ZMUnPickLiveData<Pair<Int, ChatAppInfo>>()

    val composeDialogResult = ZMUnPickLiveData<Pair<Int, ChatAppInfo>>()
    @JvmOverloads
    fun sendMessageAction(
        robotJid: String,
        actionId: String,
        chatAppInfo: ChatAppInfo,
        @IntRange(from = 1, to = 2) actionType: Int = TYPE_COMPOSE
    ) {

        // Any value other than "command" or "dialog" does nothing.
        when (chatAppInfo.a()) {
            "command" -> {
                // Each "?: return" leaves the whole method when a field is null, so no action is
                // sent with missing data.
                webviewService.a(
                    ChatAppAction(
                        0,
                        MessageCommand(
                            "command",
                            ChatAppCommand(
                                chatAppInfo.l() ?: return,
                                chatAppInfo.r() ?: return,
                                null,
                                sessionId = chatAppInfo.p() ?: return,
                                actionType = ShortcutActionType.ShortcutInMessage,
                                actionId = chatAppInfo.b() ?: return,
                                robotJid = robotJid,
                                cmdLabel = chatAppInfo.j() ?: return,
                                null
                            )
                        )
                    )
                )
            }
            "dialog" -> dialogResult.value = actionType to chatAppInfo
        }
    }

    fun sendCommandMessage(robotJid: String, actionId: String?, msgText: String) {
        webviewService.a(
            ChatAppAction(
                3,
                CommandSend(
                    message = "command",
                    SendMessageParams(actionId = actionId, message = msgText, robotJid = robotJid)
                )
            )
        )
    }

    @JvmOverloads
    fun sendComposeAction(
        robotJid: String,
        actionId: String,
        chatAppInfo: ChatAppInfo,
        @IntRange(from = 1, to = 2) actionType: Int = TYPE_COMPOSE
    ) {

        // Mirrors sendMessageAction but sends action code 1 with a ComposeCommand and
        // ShortcutInCompose, and posts dialogs to composeDialogResult instead.
        when (chatAppInfo.a()) {
            "command" -> {
                webviewService.a(
                    ChatAppAction(
                        1,
                        ComposeCommand(
                            "command",
                            ChatAppCommand(
                                chatAppInfo.l() ?: return,
                                chatAppInfo.r() ?: return,
                                null,
                                sessionId = chatAppInfo.p() ?: return,
                                actionType = ShortcutActionType.ShortcutInCompose,
                                actionId = chatAppInfo.b() ?: return,
                                robotJid = robotJid,
                                cmdLabel = chatAppInfo.j() ?: return,
                                null
                            )
                        )
                    )
                )
            }
            "dialog" -> composeDialogResult.value = actionType to chatAppInfo
        }
    }

    fun deleteFile(sessionId: String, nodeId: String) {
        // Any exception from the request or response handling is logged and swallowed, so a failed
        // delete never crashes the scope.
        viewModelScope.launch{
            try {
                val resp = repository.deleteFile(sessionId, nodeId, messengerInst)
                // retCode is narrowed to Int before processing.
                processFileStorageResponse(
                    resp.reqId, resp.retCode.toInt(), resp.errorMessage, resp.oauthLink, autoCheckSharepoint = true)
                ZMLog.d(TAG, "deleteFile ret code ${resp.retCode}")
            } catch (e: Exception) {
                ZMLog.e(TAG, ErrorFormatter.format("deleteFile EXCEPTION ", e))
            }
        }
    }

    fun getComposeShortcuts(
        sessionId: String,
        isGroup: Boolean,
        isReply: Boolean,
        isPMC: Boolean,
        isE2EChat: Boolean,
        buddyMetaInfo: ZmBuddyMetaInfo? = null
    ) {
        // Each call starts a new collection that runs until the source ends or the view model is
        // cleared. Repeated calls leave several collectors posting to the same LiveData.
        viewModelScope.launch {
            ComposeShortcutsFlow(
                shortcutsRepository.c(sessionId, isGroup),
                isReply,
                buddyMetaInfo,
                sessionId,
                isE2EChat,
                this@MMThreadsFragmentViewModel,
                this,
                isPMC
            ).collect(ComposeShortcutsCollector(this@MMThreadsFragmentViewModel))
        }
    }

    fun checkAuthed() {
        viewModelScope.launch {
            // Launched rather than called directly, so callers return at once and the check
            // finishes asynchronously.
            checkSharePointChannel()
        }
    }

    fun isQueryBlank(): Boolean {
        // A null or blank error message counts as blank, and nothing is posted.
        return if (errorMessage2.value.isNullOrBlank()) {
            true
        } else {
            // A non-blank error message is posted as a new query event before returning false, so
            // observers get it later on the main thread.
            mutableQuery.postValue(LiveEvent(errorMessage2.value ?: ""))
            false
        }
    }

    fun resetWebview() {
        webviewService.a()
    }

    fun getComposeShortcutsList(): ZMUnPickLiveData<List<ComposeShortcutItem2>> = composeShortcuts

    /**
     * The result comes straight from the repository, and calling this creates the repository if it
     * does not exist yet.
     */
    fun hasShortcuts(): Boolean {
        return shortcutsRepository.d()
    }

    companion object {
        private const val TAG = "MMThreadsFragmentViewModel"

        /**
         * These values match the 1..2 IntRange on the actionType parameters.
         */
        const val TYPE_COMPOSE = 1
        const val TYPE_MESSAGE = 2

        @IntDef(
            TYPE_COMPOSE,
            TYPE_MESSAGE
        )
        /**
         * Source retention means EnvRestrict is only used for static checks and is absent at
         * runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class EnvRestrict
    }
}
