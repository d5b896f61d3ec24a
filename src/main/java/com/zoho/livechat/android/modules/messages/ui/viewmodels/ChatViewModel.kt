/*
 * Holds the chat screen's state and carries out its actions on messages kept on the device. Every
 * write goes through the repository on Dispatchers.IO inside one main-thread scope. After a write,
 * refreshMessages reads the chat's messages again and publishes them into messagesStateFlow, but
 * only while that chat is still current, so a late result for a chat the screen has left is
 * dropped. currentChatId and currentConversationId are shared by all these paths:
 * syncMessagesTranscript or setAndRefreshCurrentConversationData set them, and sending a message
 * also makes its chat current. Results the screen must react to go out on uiEvents, and the scope
 * with all its collectors ends in onCleared.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.lifecycle.ViewModel
import app.chat3.MessageRepository
import app.chat.ChatModule
import app.chat.form.ChatService
import app.chat.messages2.SingletonProvider
import app.chat.messages2.UseCaseFactory
import app.chat.messages2.sendAllMessagesAsSingle
import app.chat.messages2.ViewModelDependencyFactory
import app.chat.repository.ChatRepository
import app.notifications.NotificationsStore
import app.util.ChatSessionStore
import app.flow.EditMessageState
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import app.chat.messages2.ChatUiEvent
import app.chat.messages2.MessageProgressComparator
import app.messages.usecase.DeleteMessageUseCase
import app.messages.usecase.GetLastMessageUseCase
import app.messages.usecase.MessagePosition
import app.messages.usecase.SaveDraftMessageUseCase
import app.messages.usecase.UpdateMessageStatusUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import entities.MessageAction
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import app.chat.messages2.AddMessageComplete
import app.chat.messages2.BrandStatusSynced
import app.components.ChatFeature
import app.consent.ChatManager
import app.errors.NoConversationDetailsFoundError
import result.ChatResult
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.ui.NetworkState
import com.zoho.livechat.android.modules.messages.domain.entities.CurrentConversation

/**
 * The chat screen's state: the messages of the chat on screen (newest first), kept on the device
 * by the messages repository, and the message the visitor replies to.
 */
class ChatViewModel(private val repository: MessageRepository = MessageRepository()) : ViewModel() {
    /**
     * A SupervisorJob lets one failing launch end without cancelling the others or the collectors.
     * Dispatchers.Main.immediate runs a launch made on the main thread at once, up to its first
     * suspension, so the flows these launches write are set on the main thread while reads and
     * writes of kept data hop to Dispatchers.IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The messages' repository the view model was made with. */
    val messagesRepository: MessageRepository
        get() = repository

    /** The form and brand service (the chat's shared one, as its singleton provider makes it). */
    val brandRepository: ChatService by lazy { SingletonProvider.messageStoreProvider() as ChatService }

    /** The kept chats, as the calls use case reads them (the shared one). */
    val callsRepository: ChatRepository by lazy { SingletonProvider.localStoreProvider() as ChatRepository }

    /** The chat session's settings (the shared store). */
    val commonRepository: ChatSessionStore by lazy { SingletonProvider.deviceStoreProvider() as ChatSessionStore }

    /** The conversations (the shared ChatModule). */
    val conversationsRepository: ChatModule by lazy { SingletonProvider.appStorageProvider() as ChatModule }

    /** The kept triggers (the shared store). */
    val triggersRepository: NotificationsStore by lazy { SingletonProvider.settingsProvider() as NotificationsStore }

    /**
     * Null and an empty list mean different things. Null is a transcript not yet loaded, and it is
     * set back to null when another chat is made current; an empty list is a loaded chat with no
     * kept messages.
     */
    private val messages = MutableStateFlow<List<Message>?>(null)

    /** The messages of the current chat, newest first; null until its transcript is loaded. */
    val messagesStateFlow: StateFlow<List<Message>?> = messages

    /** What the view model's work tells the chat screen; up to 64 events wait for a slow collector, none are kept for a later one. */
    @Suppress("PropertyName")
    val _uiEvents = MutableSharedFlow<ChatUiEvent>(extraBufferCapacity = 64)

    /** The events for the chat screen, as it collects them. */
    val uiEvents: SharedFlow<ChatUiEvent> = _uiEvents

    /** The steps of the view model's work that the chat screen is told about. */
    enum class ChatEventSource {
        ADD_MESSAGE_COMPLETE,
        SEND_MESSAGE,
        REOPEN_CLICK,
    }

    /** The unique id of the message the visitor replies to, or null. */
    @JvmField
    val replyMessageUId = MutableStateFlow<String?>(null)

    /** The chat whose messages are shown. */
    private var currentChatId: String? = null

    /**
     * Set once the first kept-transcript read of syncMessagesTranscript returns, and set back to
     * false when setAndRefreshCurrentConversationData switches to another chat.
     */
    private var initialTranscriptCallCompleted = false

    /** The chat on screen, or null before its transcript is loaded. */
    val chatId: String?
        get() = currentChatId

    /** The key the chat on screen was opened with: its conversation id. */
    val acknowledgementKey: String?
        get() = currentConversationId.value

    /** Drops kept messages of the chat. */
    val deleteMessage = DeleteMessageUseCase(repository)

    /** Sets the status of a kept message. */
    val updateMessageStatus = UpdateMessageStatusUseCase(repository)

    /** Reads the chat's newest message. */
    val getLastMessage = GetLastMessageUseCase(repository)

    /** The chat's newest kept message (by its id, else the acknowledgement key), null when it has none. */
    suspend fun getLastMessage(acknowledgementKey: String?, chatId: String?): Message? =
        getLastMessage.invoke(acknowledgementKey, chatId)

    /** Observes the kept messages of a chat (all of them, or those of one type); made by its use-case provider. */
    val getMessagesUseCase by lazy { ViewModelDependencyFactory(this, 12)() as app.messages.usecase.MessageObserver }

    /** Keeps a chat's unsent text. */
    val saveDraftMessage = SaveDraftMessageUseCase(repository)

    /** The unsent text of the chat on screen, as last loaded from its kept draft. */
    val draft = MutableStateFlow<String?>(null)

    /** Loads the chat's kept draft (null: the chat on screen's) into draft. */
    suspend fun loadDraftIntoConversation(chatId: String?) {
        // A null chatId falls back to the current chat. When no kept chat matches, draft becomes
        // null, which also clears a draft loaded earlier.
        val id = chatId ?: currentChatId
        draft.value = withContext(Dispatchers.IO) { ConversationSyncer.findChat("CHATID", id)?.draft }
    }

    /** The conversation of the chat on screen. */
    private val currentConversationId = MutableStateFlow<String?>(null)

    /** How far the files of the current conversation's messages have gone, as ProgressUpdateLambda sets it. */
    @JvmField
    val messageDataTransferProgressMutableStateFlow = EditMessageState(emptyList<MessageProgress>())

    /** How far the files of the current conversation's messages have gone; a new list only when one changes. */
    @Suppress("UNCHECKED_CAST")
    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>> =
        messageDataTransferProgressMutableStateFlow.flow as StateFlow<List<MessageProgress>>

    init {
        // The progress map is keyed by conversation id, and combine runs again when either the map
        // or the current conversation changes. Switching conversations therefore swaps in that
        // conversation's list, and a conversation with no entry yields an empty list.
        scope.launch {
            // Lists the comparator calls equal to the last one are dropped before
            // ProgressUpdateLambda. A change to another conversation's entry that leaves this list
            // alike is therefore not passed on.
            combine(repository.flow, currentConversationId) { progress, conversationId -> progress[conversationId].orEmpty() }
                .distinctUntilChanged(MessageProgressComparator.comparator)
                .collect { app.chat.messages2.ProgressUpdateLambda(this@ChatViewModel, null).invoke(it, null) }
        }
    }

    fun isInitialTranscriptCallCompleted() = initialTranscriptCallCompleted

    /**
     * Loads the chat's transcript into messagesStateFlow and makes it the current chat. The chat
     * server is not reached from here, so the transcript is the one kept on the device.
     */
    fun syncMessagesTranscript(
        conversationID: String?,
        visitorID: String?,
        chatID: String,
        rchatID: String?,
        messageUID: String? = null,
        fromTime: Long? = null,
        toTime: Long? = null,
        isValidConversation: Boolean,
        loadLatest: Boolean,
        insertedPosition: MessagePosition
    ) {
        // The ids are set before anything is read, so refreshMessages and the check after the read
        // treat this chat as the one on screen. collectMessages keeps an existing collection of
        // the same chat instead of starting a second one.
        currentChatId = chatID
        currentConversationId.value = conversationID
        collectMessages(conversationID, chatID)
        // The sync is marked LOADING at once, while the bottom and top flags keep their old values
        // until the read ends. isIdentifierSync is true whenever a conversation id is given, and
        // hasMsgID whenever a message uid is given.
        messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
            state = NetworkState.State.LOADING, isIdentifierSync = conversationID != null,
            isConnected = isValidConversation, hasMsgID = messageUID != null
        )
        // The read and the check after it both guard against a switch of chats. Suppose chat A is
        // opened and then chat B before A's read returns: refreshMessages does not show A's
        // messages, and the check below does not mark B's transcript as loaded.
        scope.launch {
            refreshMessages(chatID)
            initialTranscriptCallCompleted = true
            // The transcript kept on the device is read whole: nothing older is left to fetch.
            if (chatID == currentChatId) {
                isMessagesReceivedAfterFirstApi = true
                currentConversation.value = CurrentConversation(LiveChatUtil.getChat(chatID))
                // currentConversation is rebuilt from the kept chat as it is now, and only for the
                // chat still on screen.
                messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(isAllMessagesReceivedFromTop = true, state = NetworkState.State.SUCCESS)
            }
        }
    }

    /** The chat whose kept messages are collected into messagesStateFlow, and that collection. */
    private var collectedChatId: String? = null
    /**
     * Kept so that collectMessages and setAndRefreshCurrentConversationData can cancel it; a job
     * that was cancelled or has finished counts as no collection.
     */
    private var messageCollection: kotlinx.coroutines.Job? = null

    /** Shows the chat's kept messages anew each time they change (MessageCollector), until another chat is collected. */
    private fun collectMessages(conversationId: String?, chatId: String) {
        // If the same chat already has a live collection, nothing is done, so repeated syncs of
        // one chat keep a single collector. For a different chat, or a collection that has ended,
        // the old job is cancelled before the new one starts.
        if (chatId == collectedChatId && messageCollection?.isActive == true) return
        messageCollection?.cancel()
        collectedChatId = chatId
        // A null conversation id is passed as an empty string. The collector is given the launched
        // coroutine's scope, so cancelling messageCollection cancels that scope too.
        messageCollection = scope.launch { app.chat.messages2.MessageCollector(this@ChatViewModel, conversationId.orEmpty(), chatId).run(this) }
    }

    /** Shows the chat's kept messages, and tells the screen its last message (LastMessageEventJob). */
    private suspend fun refreshMessages(chatID: String?) {
        // The read runs on Dispatchers.IO and its result is published back on the main scope. The
        // current-chat check after the read is what discards a read made stale by a switch of
        // chats.
        val kept = withContext(Dispatchers.IO) { repository.getMessages(chatID) }
        if (chatID != currentChatId) return
        messages.value = kept
        // LastMessageEventJob runs only after messages holds the new list, and never for a read
        // that was discarded.
        withContext(Dispatchers.IO) { app.chat.messages2.LastMessageEventJob(this@ChatViewModel)() }
    }

    /** Which message actions the widget's settings allow; made by its use-case provider. */
    val messageActionChecker by lazy { ViewModelDependencyFactory(this, 23)() as app.messages.usecase.MessageActionChecker }

    /** Whether the settings let the visitor do this with messages; replies are on unless turned off (messageActionChecker). */
    fun isActionEnabled(action: MessageAction): Boolean = when (action) {
        // The checker's data must be exactly true for replies to be on; false and null both turn
        // replies off.
        MessageAction.Reply -> messageActionChecker.isMessageActionEnabled(app.messages.model.MessageAction.Reply).data == true
        // The visitor's own copy of the chat: resending, copying, deleting and finding a message are always allowed.
        MessageAction.resend, MessageAction.copy, MessageAction.delete, MessageAction.locate -> true
        // Boolean.parseBoolean is true only for "true", in any letter case. The default therefore
        // keeps retract on, while any other configured value, even "yes" or "1", turns it off.
        MessageAction.retract -> java.lang.Boolean.parseBoolean(SystemConfig.getConfigValue("is_mobilisten_retract_enabled", "true"))
    }

    /**
     * Keeps a visitor's message for the chat and shows it: a text on its way (Sending), a file
     * uploading, or failed when its file is not on the device. A message sent again keeps its
     * unique id; a new one gets one made from the time.
     */
    fun sendMessage(
        conversationID: String?,
        chatID: String,
        visitorID: String?,
        uniqueID: String?,
        messageType: Message.MessageType = Message.MessageType.Text,
        message: String,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        file: File? = null,
        isLargeFile: Boolean = false,
        respondedMessage: Message.RespondedMessage? = null
    ): Message {
        // The message is built and returned at once, and saving and refreshing happen later in the
        // scope. The caller may therefore hold a message that is not kept yet, and a failed save
        // ends only its own launch.
        val sent = newMessage(conversationID, chatID, uniqueID, messageType, message, attachment, extras, file, respondedMessage)
        scope.launch {
            withContext(Dispatchers.IO) { repository.saveMessage(sent) }
            refreshMessages(chatID)
        }
        return sent
    }

    /**
     * Builds the outgoing message for every sendMessage overload. It also makes the message's chat
     * current so that the refresh which follows shows it.
     */
    private fun newMessage(
        conversationID: String?,
        chatID: String,
        uniqueID: String?,
        messageType: Message.MessageType,
        message: String,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        file: File?,
        respondedMessage: Message.RespondedMessage?
    ): Message {
        // One timestamp serves as the message's time and, when no uniqueID is given, as its id. At
        // time 1234 a new message gets id and uniqueID "1234"; a resend that passes "abc" keeps
        // "abc" while its time moves to now.
        val time = System.currentTimeMillis()
        val id = uniqueID ?: time.toString()
        val sent = Message(chatID, id, message, app.messages.usecase.outgoingStatus(attachment, file), time)
        sent.uniqueID = id
        sent.conversationId = conversationID
        sent.messageType = messageType
        sent.attachment = attachment
        sent.extras = extras
        // A reply to a bot's or trigger's question names the message it answers.
        sent.respondedMessage = respondedMessage
        // refreshMessages publishes only for the current chat, so the chat must be made current
        // here. As a result, sending in another chat switches the view model's current chat to it.
        currentChatId = chatID
        return sent
    }

    /**
     * Keeps a visitor's attachment message as sendMessage does (sendAttachmentMessageCoroutine, the
     * chat screen's file send) and shows it: the text with it, its kind (a file's kind, else a text),
     * the first file to go; one sent again under its unique id (duid) keeps that id. The answer is
     * the kept message, or the error of a store that could not keep it. The visitor and operator
     * (attenderId), the retry limit and whether the visitor asked (isUserAction) are the server's
     * to read, which this device's store does not reach (as with sendMessage above).
     */
    suspend fun sendMessage(
        chatId: String,
        attenderId: String?,
        visitorId: String?,
        visitorName: String?,
        duid: String?,
        attachmentMsg: String?,
        messageType: Message.f_2,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        repliedMsg: Message.RespondedMessage?,
        fileToUpload: List<File>?,
        crossedMaxRetry: Boolean,
        isUserAction: Boolean,
        meta: Message.Meta?
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<Message> = try {
        // Message.f_2 and MessageType are matched by entry name; a name with no MessageType entry
        // falls back to Text.
        val type = Message.MessageType.entries.firstOrNull { it.name == messageType.name } ?: Message.MessageType.Text
        // The conversation id comes from the kept chat. For a chat that is not kept it stays null,
        // and the message is still built and saved.
        val conversationId = withContext(Dispatchers.IO) { LiveChatUtil.getChat(chatId)?.convID }
        // A null attachmentMsg becomes empty text. Only the first file of fileToUpload is passed
        // on, or null when the list is null or empty, and it decides the outgoing status.
        val sent = newMessage(conversationId, chatId, duid, type, attachmentMsg ?: "", attachment, extras, fileToUpload?.firstOrNull(), repliedMsg)
        sent.meta = meta
        // Unlike the plain sendMessage, this overload waits for both the save and the refresh, so
        // Success means the message is kept and published. Any exception on the way becomes Error
        // with code -1 and the exception's message.
        withContext(Dispatchers.IO) { repository.saveMessage(sent) }
        refreshMessages(chatId)
        com.zoho.livechat.android.modules.common.result.SalesIQResult.Success(sent)
    } catch (e: Exception) {
        // A cancelled send is handed back as its cause, which the job reads.
        com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(-1, e.message, e)
    }

    /** Drops a kept message of the chat (only the visitor's copy: DeleteMessageJob), and shows the chat without it. */
    fun deleteMessage(chatId: String?, messageId: String) {
        scope.launch {
            // The delete runs on Dispatchers.IO with false as its last flag, and then the chat is
            // read again. refreshMessages shows the result only when chatId is the current chat.
            withContext(Dispatchers.IO) { app.chat.messages2.DeleteMessageJob(this@ChatViewModel, chatId, messageId, false)() }
            refreshMessages(chatId)
        }
    }

    /** Sends a kept message that failed once more (RetrySendingMessage, the message's resend action). */
    val retrySendingMessageUseCase by lazy { UseCaseFactory(this, 0)() as app.messages.usecase.RetrySendingMessageUseCase }

    /** Sends a batch of messages as one (sendAllMessagesAsSingle); made by its use-case provider. */
    val sendAllMessageAsSingleMessage by lazy { UseCaseFactory(this, 2)() as app.messages.usecase.SendAllMessageAsSingleMessageUseCase }

    /** Sends the messages of the chat as one batch (the files picked at once), failures told in a toast. */
    fun sendAllAsSingleMessage(conversationId: String?, chatId: String, visitorId: String, messages: List<Message>) {
        // A null conversation id is replaced by the chat id before the batch is sent.
        scope.launch { sendAllMessagesAsSingle(conversationId ?: chatId, chatId, visitorId, messages) }
    }

    /** Ends a reply in progress: no message is replied to any more. */
    fun resetMessageActionState() {
        setReplyMessage(null)
    }

    /** Sets the status of a kept message (UpdateMessageStatusCoroutine), and shows it when it is in the current chat. */
    fun updateMessageStatus(chatId: String?, messageId: String, status: Message.e_2) {
        scope.launch {
            // The coroutine reports whether a kept message changed, and only then is the chat read
            // again, so an unknown message id costs no refresh.
            val updated = withContext(Dispatchers.IO) { app.chat.messages2.UpdateMessageStatusCoroutine(this@ChatViewModel, chatId, messageId, status) }
            if (updated) refreshMessages(chatId)
        }
    }

    /** The unique id of the message the visitor replies to, or null. */
    fun getReplyMessageUId(): StateFlow<String?> = replyMessageUId

    /** Makes the message the one the visitor replies to (null: no reply). */
    fun setReplyMessage(message: Message?) {
        // The message's uniqueID is stored, or its id when it has none. deleteMessage and
        // deleteMessageFromRemote compare the id they are given with this value to decide whether
        // to end the reply.
        replyMessageUId.value = message?.let { it.uniqueID ?: it.id }
    }

    /** How far the current chat's transcript is loaded. */
    val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData())

    val messagesSyncDataStateFlow: StateFlow<MessageSyncData> = messagesSyncDataMutableStateFlow

    /** The current chat's messages have arrived since its first transcript call. */
    var isMessagesReceivedAfterFirstApi = false

    internal val currentEditMessage = MutableStateFlow<Message?>(null)

    private val originalMessageContent = MutableStateFlow<String?>(null)

    /** The visitor's message being edited, or null when no edit is in progress. */
    fun getCurrentEditMessage(): StateFlow<Message?> = currentEditMessage

    /** The text the input held before the edit began; it is put back when the edit ends. */
    fun getOriginalMessageContent(): StateFlow<String?> = originalMessageContent

    /**
     * Starts editing the message (the input's text so far is kept to be put back), or ends the
     * edit with null.
     */
    fun setCurrentEditMessage(message: Message?, inputText: String?) {
        // The input text is kept only when an edit starts from no edit. Moving from editing
        // message A to editing message B keeps the text from before A, and ending with null leaves
        // originalMessageContent as it was, for the screen to put back.
        if (message != null && currentEditMessage.value == null) originalMessageContent.value = inputText
        currentEditMessage.value = message
    }

    override fun onCleared() {
        // Cancelling the scope stops the progress collector from init, the message collection, and
        // every launch of this view model that is still pending.
        scope.cancel()
    }

    /**
     * The chat's first question, as the visitor's message that starts the chat (read from the kept
     * chat while the caller waits); null when the chat is not kept or asked nothing.
     */
    fun getQuestionBlocking(chatId: String?): Message? {
        // runBlocking on Dispatchers.IO holds the calling thread until the kept chat is read;
        // getQuestion calls this from Dispatchers.IO so the main thread stays free.
        val chat = runBlocking(Dispatchers.IO) { ConversationSyncer.findChat("CHATID", chatId) } ?: return null
        val question = chat.question
        // An empty question counts as none. The message gets the current time as both its time and
        // its id, so time 1234 gives id and uniqueID "1234", and it gets status Sending.
        if (question.isNullOrEmpty()) return null
        val time = System.currentTimeMillis()
        val message = Message(chat.chid, time.toString(), question, Message.e_2.Sending, time)
        message.uniqueID = message.id
        message.conversationId = chat.convID
        return message
    }

    /** A call that opens (or reopens) a conversation is under way; another waits until it ends. */
    private var chatOpeningApiInProgress = false

    fun setChatOpeningApiInProgress(inProgress: Boolean) {
        // Lets a caller hold the flag around an opening call of its own, so that
        // reopenConversation returns at once until the flag is cleared.
        chatOpeningApiInProgress = inProgress
    }

    /**
     * Keeps the visitor's message in its chat and tells the screen it was added, with the tag
     * that says what the message is for ("reopen", "send_message", ...).
     */
    fun addMessage(message: Message, tag: String?) {
        // The chat is read again only when the message belongs to the current chat.
        // AddMessageComplete is emitted after the save in every case, and with no collector the
        // event is lost, since nothing is replayed.
        scope.launch {
            withContext(Dispatchers.IO) { repository.saveMessage(message) }
            if (message.chatId == currentChatId) refreshMessages(message.chatId)
            _uiEvents.emit(AddMessageComplete(message, tag))
        }
    }

    /**
     * Opens the closed chat again with the visitor's message (content, kept under messageId): the
     * kept chat waits for an operator again (status 1) and the message is sent in it. The screen
     * is told the chat opened and the step (source) ended, or why it failed. Ignored while another
     * opening call is under way.
     */
    fun reopenConversation(content: String?, visitorId: String?, messageId: String, chatId: String?, source: ChatEventSource) {
        // The flag is checked and set on the caller's thread before anything is launched, so a
        // second reopen during the first returns at once. Both ways out below clear it.
        if (chatOpeningApiInProgress) return
        chatOpeningApiInProgress = true
        scope.launch {
            val chat = withContext(Dispatchers.IO) { ConversationSyncer.findChat("CHATID", chatId) }
            // A chat that is not kept ends the reopen with a ChatErrorEvent carrying
            // NoConversationDetailsFoundError's code. The flag is cleared first so the visitor can
            // try again.
            if (chat == null) {
                chatOpeningApiInProgress = false
                _uiEvents.emit(ChatErrorEvent(source, NoConversationDetailsFoundError.INSTANCE.code, "No conversation details found", chatId))
                return@launch
            }
            // Status 1 is written to the kept chat and synced before the message is sent.
            chat.status = 1
            withContext(Dispatchers.IO) { ConversationSyncer.syncConversation(chat) }
            if (content != null) {
                // The plain sendMessage returns before saving, so the events below can reach the
                // screen before the message is kept; it also makes this chat current. A null
                // visitorId falls back to the chat's own visitor id, and messageId becomes the
                // message's unique id.
                sendMessage(chat.convID, chat.chid, visitorId ?: chat.visitorid, messageId, message = content)
            }
            // ChatOpeningEvent is always emitted before ChatSourceEvent, and both carry the source
            // the caller gave.
            chatOpeningApiInProgress = false
            _uiEvents.emit(ChatOpeningEvent(source))
            _uiEvents.emit(ChatSourceEvent(source))
        }
    }

    /**
     * Reads the chat feature's status from the channel's settings again and tells the screen
     * whether chats are on (tagged with what asked for it). No server is reached from here.
     */
    fun syncBrandStatus(tag: String?) {
        // A null tag is passed as an empty string.
        scope.launch { app.chat.messages2.brandStatusSyncCoroutine(this@ChatViewModel, tag.orEmpty()) }
    }

    /** Syncs the status of the brand's features (chats, calls). */
    @JvmField
    val syncBrandStatusUseCase = app.brand.usecase.SyncBrandStatusUseCase()

    fun getSyncBrandStatusUseCase() = syncBrandStatusUseCase

    /** Tells the app's caller waiting on the chat's start (under this key) that it started, with the kept chat. */
    fun invokeStartChatCallbackAsync(key: String?) {
        // A null key means nobody is waiting, so nothing is delivered.
        if (key == null) return
        scope.launch {
            // The key is tried first as a conversation id, then as a chat id. When neither finds a
            // kept chat, the waiting caller still gets a ChatResult, holding null.
            val chat = withContext(Dispatchers.IO) { ConversationSyncer.findChat("CONVID", key) ?: ConversationSyncer.findChat("CHATID", key) }
            ChatManager.deliverResult(key, ChatResult(chat?.let { ChatManager.toChatInfo(it) }))
        }
    }

    /** Tells the chat screen (a MultipleChatRestricted event) whether the visitor may start another chat. */
    fun checkMultipleChatRestriction() {
        scope.launch { app.chat.messages2.ShowBooleanEventJob(this@ChatViewModel)() }
    }

    /**
     * Takes the transcript's new sync flags (null: none) after a load: the callback is told the
     * load went through, then the bottom and top flags are updated.
     */
    fun updateMessagesSyncData(syncData: MessageSyncData?, onLoaded: ((Boolean) -> Unit)?) {
        // Runs in the view model's scope, so both the update and the callback stop when the view
        // model is cleared.
        scope.launch { app.chat.messages2.SyncDataUpdateLambda(onLoaded, syncData, this@ChatViewModel, null).invoke(this, null) }
    }

    /**
     * Makes this conversation and chat the ones on screen; another chat than before starts with no
     * messages and no transcript loaded, until its transcript is loaded.
     */
    fun setAndRefreshCurrentConversationData(conversationId: String?, chatId: String) {
        // Only a switch to another chat clears state. The collection is cancelled, messages go
        // back to null, and the transcript flags and sync data return to their defaults, while the
        // same chat keeps all of them. collectMessages treats a cancelled collection as none, so
        // the next sync starts a fresh one.
        if (chatId != currentChatId) {
            messageCollection?.cancel()
            messages.value = null
            initialTranscriptCallCompleted = false
            isMessagesReceivedAfterFirstApi = false
            messagesSyncDataMutableStateFlow.value = MessageSyncData()
        }
        // The ids are set after the reset, so a refresh still pending for the old chat fails
        // refreshMessages' current-chat check and is dropped.
        currentChatId = chatId
        currentConversationId.value = conversationId
    }

    /** The conversation whose messages were last synced. */
    val currentConversation = MutableStateFlow<CurrentConversation?>(null)

    /** The id of the message marked (painted) in the list after landing on it; null when none is. */
    val paintedMessageId = MutableStateFlow<String?>(null)

    /** Takes the mark off the message painted in the list. */
    fun removeMessagePaint() {
        paintedMessageId.value = null
    }

    /** Sets the unread count of the kept chat with this id (else this screen's chat); no count is none unread. */
    suspend fun updateUnreadCount(chatId: String?, count: Int?) {
        withContext(Dispatchers.IO) {
            // A null chatId means the current chat, and a null count is stored as 0 (count 5
            // stores 5, null stores 0). When the chat is not kept, nothing is written.
            val chat = LiveChatUtil.getChat(chatId ?: this@ChatViewModel.chatId) ?: return@withContext
            chat.unreadCount = count ?: 0
            ConversationSyncer.syncConversation(chat)
        }
    }

    /** Stops the end timer of the kept chat with this id: the chat goes on, no longer due to end. */
    suspend fun endChatTimer(chatId: String?) {
        withContext(Dispatchers.IO) {
            // Holding the ConversationSyncer lock stops this read, change and write of the kept
            // chat from interleaving with initiateCallUseCase, which locks the same object.
            // Without the lock, one write could overwrite the fields the other just set.
            synchronized(ConversationSyncer) {
                val chat = LiveChatUtil.getChat(chatId) ?: return@withContext
                chat.timerStartTime = null
                chat.timerEndTime = null
                ConversationSyncer.syncConversation(chat)
            }
        }
    }

    /**
     * Whether the chat's form has asked all it asks: a department is chosen for the chat (the
     * form's last question) and the newest message asks the visitor for no detail (an input card).
     */
    fun isAllFormMessagesReceived(deptId: String?): Boolean =
        deptId != null && messages.value?.firstOrNull()?.meta?.inputCard == null

    /**
     * Mails the transcript of the visitor's kept chat (MailTranscriptLoader: its kept messages go to
     * the device's mail app; a toast and a MailTranscriptResult tell how it went). Nothing is mailed
     * when the visitor has no kept chat with a conversation.
     */
    fun mailTranscript(visitorId: String?) {
        scope.launch {
            // The kept chat is found by visitor id. When there is none, or it has no conversation
            // id, the launch ends before MailTranscriptLoader runs.
            val chat = withContext(Dispatchers.IO) { ConversationSyncer.findChat("VISITORID", visitorId) }
            val conversationId = chat?.convID ?: return@launch
            app.chat.messages2.MailTranscriptLoader(this@ChatViewModel, conversationId).run()
        }
    }

    /** Mails a conversation's transcript. */
    @JvmField
    val mailTranscriptUseCase = app.messages.usecase.MessageUseCaseV(repository)

    /**
     * Drops a kept message of the chat; with endReply, a reply to that message in progress ends
     * too.
     */
    fun deleteMessage(chatId: String?, messageId: String, endReply: Boolean) {
        // The reply ends only with endReply and only when the stored reply id equals messageId;
        // the delete itself always runs.
        if (endReply && replyMessageUId.value == messageId) resetMessageActionState()
        deleteMessage(chatId, messageId)
    }

    /**
     * Retracts a sent message of the conversation: the chat is kept on the device, so the
     * message (by its unique id) is dropped from the conversation's kept chat.
     */
    fun deleteMessageFromRemote(conversationId: String?, uniqueID: String?) {
        // A null uniqueID ends the call at once, and nothing is launched.
        val messageId = uniqueID ?: return
        scope.launch {
            // The chat id comes from the kept chat of the conversation. When no kept chat has that
            // conversation, nothing changes and the reply state is left as it is.
            val chatId = withContext(Dispatchers.IO) { LiveChatUtil.getChatFromConvID(conversationId)?.chid } ?: return@launch
            // The reply is ended before the delete, and the chat is read again after it.
            if (replyMessageUId.value == messageId) resetMessageActionState()
            withContext(Dispatchers.IO) { repository.deleteMessage(chatId, messageId) }
            refreshMessages(chatId)
        }
    }

    /**
     * Sends the app's logs in the visitor's chat: they are written to a file that goes as a file
     * message of the chat (uploadAppLogsCoroutine), sent to the chat's attender.
     */
    fun sendLog(visitorId: String, conversationId: String?, chatId: String, logs: ArrayList<String>) {
        // This launch runs on Dispatchers.IO from the start, unlike the others, which hop there. A
        // chat that is not kept gives an empty attender id.
        scope.launch(Dispatchers.IO) {
            val attenderId = LiveChatUtil.getChat(chatId)?.attenderid ?: ""
            app.chat.messages2.uploadAppLogsCoroutine(logs, this@ChatViewModel, visitorId, chatId, attenderId)
        }
    }

    /** Writes the text to the chat's kept file of this name; null when it could not be written. */
    fun writeStringToFile(text: StringBuilder, fileName: String): File? =
        runCatching { app.util.FileCacheHolder.writeFileToCacheDirectory(text.toString().byteInputStream(), fileName) }.getOrNull()

    /**
     * Sends a file message the app made (its logs) as the visitor's attachment message: under the
     * message id given, with no text, reply or meta of its own.
     */
    suspend fun sendMessage(
        visitorId: String?,
        chatId: String,
        attenderId: String?,
        messageId: String?,
        messageType: Message.f_2,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        fileToUpload: List<File>?
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<Message> =
        sendMessage(chatId, attenderId, visitorId, null, messageId, null, messageType, attachment, extras, null, fileToUpload, false, true, null)

    /** The messages list the chat's message collector publishes into. */
    val messagesMutableStateFlow: MutableStateFlow<List<Message>?>
        get() = messages

    /**
     * The step of the chat's form the chat is on: the newest message, when it is a form step
     * (its meta says so); null when no form step waits.
     */
    @get:JvmName("currentFormMessageValue")
    val currentFormMessage: Message?
        get() = messages.value?.firstOrNull()?.takeIf { it.meta?.isFormMessage == true }

    /**
     * Gives Java callers the same value under this name, since the property's own getter is
     * renamed currentFormMessageValue.
     */
    fun getCurrentFormMessage(): Message? = currentFormMessage

    /** The chat's first question (see getQuestionBlocking), read off the main thread. */
    suspend fun getQuestion(chatId: String?): Message? = withContext(Dispatchers.IO) { getQuestionBlocking(chatId) }

    /** The chat's oldest kept message (by its id, else the acknowledgement key); null when it has none. */
    suspend fun getFirstMessage(acknowledgementKey: String?, chatId: String?): Message? =
        withContext(Dispatchers.IO) { repository.getMessages(chatId ?: acknowledgementKey).lastOrNull() }

    /** Keeps the message in its chat and shows it, with no tag for the screen. */
    fun addMessage(message: Message) = addMessage(message, null)

    /** Keeps the message in its chat before returning, then shows it. */
    fun addMessageBlocking(message: Message) {
        // runBlocking on Dispatchers.IO holds the calling thread until the message is saved. Only
        // the refresh is launched, and only for the current chat.
        runBlocking(Dispatchers.IO) { repository.saveMessage(message) }
        if (message.chatId == currentChatId) scope.launch { refreshMessages(message.chatId) }
    }

    /**
     * Keeps the message in its chat and shows it; with scrollToBottom the screen is told (tag
     * "scroll_to_bottom") so that it brings the message into view.
     */
    fun addMessageAsync(message: Message, scrollToBottom: Boolean) {
        // With scrollToBottom false, the message is added with no tag at all.
        addMessage(message, if (scrollToBottom) "scroll_to_bottom" else null)
    }

    /**
     * The same with the tag that says what the message is for (as addMessage gives it); without a
     * tag, scrollToBottom tells the screen to bring the message into view.
     */
    fun addMessageAsync(message: Message, scrollToBottom: Boolean, tag: String?) {
        // A given tag wins: scrollToBottom is then ignored, and the tag goes out with
        // AddMessageComplete.
        if (tag == null) addMessageAsync(message, scrollToBottom) else addMessage(message, tag)
    }

    /**
     * Whether the current chat's feedback may no longer be given: the chat is not kept, or its
     * last activity is older than the feedback validity ("feedback_validity_duration", minutes;
     * 86400 when unset).
     */
    suspend fun isFeedbackExpired(): Boolean = withContext(Dispatchers.IO) {
        // When the current chat is not kept, the feedback counts as expired.
        val chat = LiveChatUtil.getChat(currentChatId) ?: return@withContext true
        // A missing or non-numeric value falls back to 86400 minutes, which is 60 days.
        val minutes = SystemConfig.getConfigValue("feedback_validity_duration", null)?.toLongOrNull() ?: 86400L
        // Age is counted from the later of lastmsgtime and intime. With 30 minutes (1,800,000 ms)
        // and the later time 2,000,000 ms ago, 2,000,000 > 1,800,000, so the feedback has expired.
        System.currentTimeMillis() - maxOf(chat.lastmsgtime, chat.intime) > minutes * 60_000L
    }

    /**
     * Carries out the trigger kept for the visitor's action in the conversation (through the
     * trigger manager), with the visitor's language and the custom action's name. With the trigger
     * cache the action's trigger (of [triggerId], when given) must be kept on the device, else the
     * call fails as "trigger not available" at once. The result holds the conversation the trigger
     * acted in, or the error's code and message.
     */
    suspend fun initiateTriggerApi(
        triggerAction: model.TriggerAction,
        conversationId: String,
        triggerId: String?,
        language: String?,
        customActionName: String?,
        hasCustomChatId: Boolean,
        useTriggerCache: Boolean,
        ignoreDelay: Boolean,
        isWidgetInteraction: Boolean
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<Any?> = withContext(Dispatchers.IO) {
        // With the cache, a trigger that is not kept fails at once with TRIGGER_NOT_AVAILABLE and
        // no message, before any dispatch. Without the cache, the dispatch is tried either way.
        if (useTriggerCache && app.triggers.dispatch.TriggerManager.getTrigger(triggerAction, triggerId) == null) {
            return@withContext com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(execution.TRIGGER_NOT_AVAILABLE, null)
        }
        // Two flags are passed inverted: hasCustomChatId true sends false, and ignoreDelay true
        // sends false. The unnamed positions get null and false.
        val result = app.triggers.dispatch.TriggerManager.dispatchAction(
            triggerAction,
            conversationId,
            customActionName,
            triggerId,
            null,
            language,
            !hasCustomChatId,
            !ignoreDelay,
            false,
            isWidgetInteraction
        )
        val error = result.error
        // With no error, Success carries the result's data, which may be null. Any error becomes
        // Error with that error's code and message.
        if (error == null) {
            com.zoho.livechat.android.modules.common.result.SalesIQResult.Success(result.data)
        } else {
            com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(error.code, error.message)
        }
    }

    /** Writes the note to the widget's debug log (LogDebugInfoFetcher, through the repository). */
    fun logDebugInfo(debugInfo: app.debug.DebugInfo) {
        // The request is built from the debug info's values.
        scope.launch { app.chat.messages2.LogDebugInfoFetcher(this@ChatViewModel, app.debug.LogDebugRequest(debugInfo.values)).run() }
    }

    /** Writes debug requests to the widget's log. */
    val logDebugInfo = app.messages.usecase.MessageUseCaseS(repository)

    /** Syncs a chat's messages (RefreshChatMessages). */
    val refreshMessages = app.messages.usecase.MessageUseCaseM(repository)

    /** Sets how a kept message's file shows (its extras, as JSON). */
    val updateMessageExtras = app.messages.usecase.UpdateMessageExtrasUseCase(repository)

    /** Stops the files of a chat's messages on their way. */
    val cancelMessageTransfer = app.messages.usecase.CancelMessageTransferUseCase(repository)

    /** How far a chat's transcript is loaded, from the top and to the bottom. */
    val getTopAndBottomSyncCompletionData = app.messages.usecase.GetSyncCompletionDataUseCase(repository)

    /** Sets how the message (by unique id) of the chat on screen shows its file (UpdateMessageExtrasCoroutine). */
    fun updateMessageExtras(uId: String, extras: Message.Extras?) {
        scope.launch { app.chat.messages2.UpdateMessageExtrasCoroutine(this@ChatViewModel, uId, extras) }
    }

    /** Stops the file of the chat's message (null: of all its messages) on its way (CancelMessageTransferCoroutine). */
    fun cancelMessageTransfer(chatId: String, uId: String?) {
        scope.launch { app.chat.messages2.CancelMessageTransferCoroutine(this@ChatViewModel, chatId, uId) }
    }

    /** Reads again whether the chat on screen has all its messages from the top (TopSyncCompletionUpdater). */
    fun updateTopSyncCompletion() {
        scope.launch { app.chat.messages2.TopSyncCompletionUpdater(this@ChatViewModel) }
    }

    /** Syncs the messages of the chat that has no visitor yet (RefreshChatMessages). */
    fun refreshChatMessages(conversationId: String, chatId: String) {
        // Launched in the view model's scope, so the sync stops when the view model is cleared.
        scope.launch { app.chat.messages2.RefreshChatMessages(this@ChatViewModel, conversationId, chatId).run() }
    }

    /** Takes back the message being edited or replied to, and ends that edit or reply (DeleteMessageResetJob). */
    fun resetMessageEdit(chatId: String, messageId: String) {
        scope.launch { app.chat.messages2.DeleteMessageResetJob(this@ChatViewModel, chatId, messageId)() }
    }

    /** Keeps a message of a chat, as the message use cases make it (ReplyMessageSyncCoroutine, AddMessagesCoroutine). */
    @JvmField
    val syncMessage = app.messages.usecase.MessageSaver(repository)

    fun getSyncMessage() = syncMessage

    /** Keeps messages that came for a chat, all at once. */
    @JvmField
    val addMessages = app.messages.usecase.AddMessagesUseCase(repository)

    fun getAddMessages() = addMessages

    /** Sets whether a kept message shows as being typed. */
    @JvmField
    val updateMessageTypingStatus = app.messages.usecase.UpdateMessageTypingStatusUseCase(repository)

    fun getUpdateMessageTypingStatus() = updateMessageTypingStatus

    /** The kept message of the chat on screen whose id, else unique id, is this one; null when there is none. */
    fun getMessage(uniqueId: String): Message? = repository.findMessage(chatId, uniqueId)

    /**
     * Keeps the visitor's message and shows it; while a reply is in progress it replies to that
     * message (ReplyMessageSyncCoroutine). With doNotify its chat's last message time moves up to it.
     */
    fun syncMessage(message: Message, doNotify: Boolean) {
        scope.launch {
            // The chat is read again only after the coroutine ends, and only when the message is
            // in the current chat.
            app.chat.messages2.ReplyMessageSyncCoroutine(this@ChatViewModel, message, doNotify)
            if (message.chatId == currentChatId) refreshMessages(message.chatId)
        }
    }

    /**
     * Shows messages that came for a chat (AddMessagesCoroutine): with a typing delay (seconds) they
     * are kept at once and each shows as being typed in turn for its own delay (else this one);
     * without one each is kept on its own.
     */
    fun addMessages(messages: List<Message>, typingDelay: Long?) {
        scope.launch {
            // The coroutine is given the launch's own scope, so the work it starts there is
            // cancelled with the view model. Once every message is added, the current chat is read
            // again rather than the messages' chat.
            app.chat.messages2.addMessagesCoroutine(this, typingDelay, this@ChatViewModel, messages)
            refreshMessages(currentChatId)
        }
    }

    /** The application the view model serves, as the chat's jobs read their strings from it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : android.app.Application> getApplication(): T = app.init.InitHelper.getApplication() as T

    /**
     * Starts a call of the chat's attender for the visitor (by visitor id; initiateCallCoroutine). The
     * call server can't be had here, so the call is kept on the device: the visitor's chat is marked
     * as a call just started (its media initiated, now its last start) under the attender's name.
     */
    val initiateCallUseCase: suspend (String, String?) -> Unit = { visitorId, attenderName ->
        withContext(Dispatchers.IO) {
            // Locked on ConversationSyncer like endChatTimer, so the two never interleave their
            // read, change and write of a kept chat. A visitor with no kept chat leaves everything
            // as it was.
            synchronized(ConversationSyncer) {
                val chat = ConversationSyncer.findChat("VISITORID", visitorId) ?: return@synchronized
                chat.media = com.zoho.livechat.android.models.SalesIQChat.Media(com.zoho.livechat.android.models.SalesIQChat.Media.Status.INITIATED)
                chat.chatLastInitiatedTime = System.currentTimeMillis()
                // A null attenderName keeps the attender name already kept.
                if (attenderName != null) chat.attenderName = attenderName
                ConversationSyncer.syncConversation(chat)
            }
        }
    }
}
