/*
 * Serves the chat screen's message reads and writes from MessagesLocalDataSource alone, and wraps
 * the results in ApiResult or SalesIQResult. Messages are keyed by chat id and message id. Several
 * lookups fall back to a conversation id or acknowledgement key when the chat id is null, or to
 * the unique id when the id does not match. Draft, transcript and sync-completion calls go through
 * ConversationSyncer's kept chats instead. updateText synchronizes on ConversationSyncer, so its
 * read and write-back happen as one step against other code that locks the same object.
 */
package app.messages.repository

import app.chat.sync.ConversationSyncer
import app.messages.datasource.MessagesLocalDataSource
import app.messages.usecase.MessagePosition
import app.result.ApiResult
import kotlinx.coroutines.flow.first
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The chats' messages, as the chat screen reads and writes them; the chat server is not reached
 * from here, so they are the ones kept on the device.
 */
open class MessagesRepository(protected val localDataSource: MessagesLocalDataSource = MessagesLocalDataSource()) {
    /**
     * The message is saved as given, with no status change; sendMessage marks it Sending first.
     */
    fun saveMessage(message: Message) = localDataSource.saveMessage(message)

    /** The messages of the chat, newest first. */
    fun getMessages(chatId: String?): List<Message> = localDataSource.getMessages(chatId)

    /** The latest kept message of each chat. */
    suspend fun getLatestMessages(): ApiResult<List<Message>> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ApiResult(localDataSource.observeLatestMessages().first()) }

    /**
     * Looks up by id only; findMessage also tries the unique id.
     */
    fun getMessage(chatId: String?, id: String): Message? = localDataSource.getMessage(chatId, id)

    /** Returns false when the chat has no message with this id. */
    fun updateMessageStatus(chatId: String?, id: String, status: Message.e_2): Boolean =
        localDataSource.updateMessageStatus(chatId, id, status)

    /**
     * Not suspending; the suspending overload below drops the same local copy and ignores nothing
     * else.
     */
    fun deleteMessage(chatId: String?, id: String) = localDataSource.deleteMessage(chatId, id)

    /** The store that the suspending changes to kept messages (clearing a chat) go to. */
    fun suspendRepository(): MessagesLocalDataSource = localDataSource

    /** The store of the kept messages, for changes made across chats. */
    fun messageStore(): MessagesLocalDataSource = localDataSource

    /**
     * The chat's messages, newest first. The chat server is not reached from here, so they are the
     * ones kept on the device; conversationId and fromLocal say where the caller looks for them.
     */
    suspend fun fetchMessages(conversationId: String?, chatId: String?, fromLocal: Boolean): ApiResult<List<Message>> =
        ApiResult(localDataSource.getMessages(chatId ?: conversationId))

    /**
     * The messages of the chat from fromTime to toTime (null: no bound), newest first and at most
     * limit of them, to go at position in its list; the ones kept on the device.
     */
    suspend fun fetchMessages(
        chatId: String?,
        conversationId: String?,
        senderId: String?,
        senderName: String?,
        fromTime: Long?,
        toTime: Long?,
        limit: Int?,
        notify: Boolean,
        position: MessagePosition
    ): ApiResult<List<Message>> {
        // Both bounds are inclusive. With fromTime 100 and toTime 200, messages at 100 and 200
        // stay and one at 201 is dropped.
        val kept = localDataSource.getMessages(chatId)
            .filter { (fromTime == null || it.serverTime >= fromTime) && (toTime == null || it.serverTime <= toTime) }
        // The store returns newest first, so take(limit) keeps the newest limit messages in the
        // range; a null limit keeps all of them.
        return ApiResult(if (limit != null) kept.take(limit) else kept)
    }

    /** Keeps the visitor's message on its way out (status Sending) and hands it back. */
    suspend fun sendMessage(message: Message): ApiResult<Message> {
        // The status is set on the caller's object before saving, so the returned message and the
        // kept one both read Sending.
        message.status = Message.e_2.Sending
        localDataSource.saveMessage(message)
        return ApiResult(message)
    }

    /**
     * Makes the visitor's message for the chat, its unique id from displayName or else the time,
     * and keeps it only when updateDb is set; the message is handed back.
     */
    suspend fun sendMessage(
        chatId: String?,
        chatWithUserName: String?,
        messageText: String?,
        displayName: String?,
        imageUrl: String?,
        userId: String?,
        messageType: Message.MessageType?,
        attachment: Message.Attachment?,
        messageExtras: Message.Extras?,
        initialMessageId: String?,
        context: List<*>?,
        updateDb: Boolean,
        isSessionUser: Boolean,
        threadId: String?
    ): ApiResult<Message> {
        // One clock reading serves as both the message time and the fallback id, so a message sent
        // at time 1234 with no displayName gets the id "1234".
        val time = System.currentTimeMillis()
        val id = displayName ?: time.toString()
        val message = Message(chatId, id, messageText, Message.e_2.Sending, time)
        // The unique id equals the id, so findMessage finds the message by either one.
        message.uniqueID = id
        message.conversationId = chatWithUserName
        // A missing type defaults to Text.
        message.messageType = messageType ?: Message.MessageType.Text
        message.attachment = attachment
        message.extras = messageExtras
        // With updateDb false the message exists only in the result, and later lookups will not
        // find it.
        if (updateDb) localDataSource.saveMessage(message)
        return ApiResult(message)
    }

    /**
     * Keeps text as the chat's unsent text (its draft); a chat not kept is left alone. Read and written
     * back whole under the store's lock, so a change made meanwhile (an ended timer) stays.
     */
    suspend fun updateText(chatId: String?, text: String?) {
        synchronized(ConversationSyncer) {
            // The chat is matched on its CHATID column. Because synchronized is inline, this
            // return leaves the whole function and releases the lock when no chat is kept.
            val chat = ConversationSyncer.findChat("CHATID", chatId) ?: return
            chat.draft = text
            // The whole chat object is written back, with the new draft in it.
            ConversationSyncer.syncConversation(chat)
        }
    }

    /**
     * Drops the chat's kept message. For everyone or only for the visitor, the copy on this device
     * goes; the chat server, which would tell the others, is not reached from here.
     */
    suspend fun deleteMessage(chatId: String?, messageId: String, deleteForEveryone: Boolean) =
        localDataSource.deleteMessage(chatId, messageId)

    /** Drops the chat's kept messages of this type. */
    suspend fun deleteMessages(chatId: String?, messageType: Message.MessageType) {
        // Only an exact type match is dropped, and each match is deleted by its own id; a chat
        // with no such messages is left unchanged.
        localDataSource.getMessages(chatId).filter { it.messageType == messageType }.forEach { localDataSource.deleteMessage(chatId, it.id) }
    }

    /** The chat's newest kept message (null when it has none); the chat is found by its id, else by the acknowledgement key. */
    suspend fun emitLastMessage(acknowledgementKey: String?, chatId: String?, fromLocal: Boolean): ApiResult<Message?> =
        ApiResult(localDataSource.getMessages(chatId ?: acknowledgementKey).firstOrNull())

    /** The chat's kept message whose id, else unique id, is this one; null when there is none. */
    fun findMessage(chatId: String?, uniqueId: String): Message? =
        localDataSource.getMessage(chatId, uniqueId) ?: localDataSource.getMessages(chatId).firstOrNull { it.uniqueID == uniqueId }

    /** Sets how the kept message's file shows (its extras, as JSON; null: none); false when no such message is kept. */
    suspend fun updateMessageExtras(chatId: String?, uniqueId: String, extras: String?): Boolean =
        localDataSource.updateExtras(chatId, uniqueId, extras)

    /**
     * Stops the file of the chat's message (null: of every message of the chat) on its way: a message
     * still uploading fails, so that it can be sent again, and its progress is dropped.
     */
    suspend fun cancelMessageTransfer(chatId: String, uniqueId: String?) {
        // With a unique id, only that message is considered, and none if findMessage finds
        // nothing; without one, every kept message of the chat is.
        val messages = if (uniqueId == null) localDataSource.getMessages(chatId) else listOfNotNull(findMessage(chatId, uniqueId))
        // Only messages still Uploading change; sent, sending or failed ones are left alone. Each
        // becomes Failure. When this instance is an app.chat3.MessageRepository, its progress
        // entry is also cleared by passing null, keyed by conversation id (else chat id) and
        // unique id (else id).
        messages.filter { it.status == Message.e_2.Uploading }.forEach { message ->
            localDataSource.updateMessageStatus(chatId, message.id, Message.e_2.Failure)
            (this as? app.chat3.MessageRepository)?.updateMessageProgress(message.conversationId ?: chatId, message.uniqueID ?: message.id, null)
        }
    }

    /**
     * Syncs the chat's messages: there is no chat server, so the messages kept for the conversation
     * (saved under its id before the chat had one) move to the chat, and the kept messages are handed back.
     */
    suspend fun syncMessages(conversationId: String?, chatId: String): ApiResult<List<Message>> {
        // Nothing moves when the conversation id is null or equals the chat id. For example,
        // conversationId "c1" and chatId "c1" only read back the chat.
        if (conversationId != null && conversationId != chatId) {
            // Each message is removed from under the conversation id before it is saved under the
            // chat id, so it ends up kept once rather than under both.
            localDataSource.getMessages(conversationId).forEach { message ->
                localDataSource.deleteMessage(conversationId, message.id)
                // The chat id is changed on the message object itself, and that is the id the
                // following save files it under.
                message.chatId = chatId
                localDataSource.saveMessage(message)
            }
        }
        // The list is read after the move, so it includes the messages just moved.
        return ApiResult(localDataSource.getMessages(chatId))
    }

    /** Takes back the message being edited: it is dropped from the chat; an error when the chat keeps no such message. */
    suspend fun resetMessageEdit(chatId: String?, messageId: String): ApiResult<Message> {
        // The lookup accepts either an id or a unique id; the delete then uses the found message's
        // own id.
        val message = findMessage(chatId, messageId)
            ?: return ApiResult(error = app.result.LanlaNixError(app.errors.NoConversationDetailsFoundError.INSTANCE.code, "Message not found", null))
        localDataSource.deleteMessage(chatId, message.id)
        return ApiResult(message)
    }

    /**
     * How far the chat's transcript is loaded: the chat is kept whole on the device, so all of its
     * messages are there from the top and none wait below; an error when the chat is not kept.
     */
    suspend fun getTopAndBottomSyncCompletionData(chatId: String): com.zoho.livechat.android.modules.common.result.SalesIQResult<com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData> =
        if (ConversationSyncer.findChat("CHATID", chatId) == null) {
            // A chat id with no kept chat gives an Error carrying the
            // NoConversationDetailsFoundError code.
            com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(app.errors.NoConversationDetailsFoundError.INSTANCE.code, "No conversation details found")
        } else {
            // Any kept chat reports nothing more below and everything received from the top, so
            // callers never page further.
            com.zoho.livechat.android.modules.common.result.SalesIQResult.Success(
                com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData(hasMoreDataAvailableAtBottom = false, isAllMessagesReceivedFromTop = true)
            )
        }

    /** Writes the debug request to the widget's log. */
    suspend fun log(request: app.debug.LogDebugRequest) {
        // The request goes into the log line through its toString.
        com.zoho.livechat.android.utils.LiveChatUtil.log("debug_info: $request")
    }

    /**
     * Keeps the messages (each replacing the one kept under its chat and id); with
     * updateLastSeenValues each moves its chat's last message time up to its own.
     */
    suspend fun updateMessages(messages: List<Message>, updateLastSeenValues: Boolean) {
        // Each message is mapped with an empty token, so FILE_URL keeps the url without authtoken;
        // each one is saved with the caller's flag.
        messages.forEach { localDataSource.saveMessage(app.messages.mapper.MessageMapper.map(it, config.AppConfig.gson, ""), updateLastSeenValues) }
    }

    /**
     * Mails the transcript of the conversation's kept chat: its kept messages, oldest first, one a
     * line, go to the device's mail app (through the chooser) under the attender's name, else the
     * chat's question. An error when no chat of the conversation is kept.
     */
    suspend fun sendTranscript(conversationId: String): ApiResult<Unit> {
        // This chat is matched on its CONVID column, not CHATID.
        val chat = ConversationSyncer.findChat("CONVID", conversationId)
        val context = com.zoho.livechat.android.provider.MobilistenInitProvider.getApplicationContext()
        // With no application context no mail can be started, so the same not-found error is
        // returned.
        if (chat == null || context == null) {
            return ApiResult(error = app.result.LanlaNixError(app.errors.NoConversationDetailsFoundError.INSTANCE.code, "No conversation details found", null))
        }
        // The store gives newest first, so asReversed puts the oldest first. Each message adds its
        // content, else its comment, and one with neither is left out: "hi" followed by a newer
        // "bye" gives hi, a line break, then bye.
        val transcript = localDataSource.getMessages(chat.chid).asReversed().mapNotNull { it.content ?: it.comment }.joinToString("\n")
        // The message/rfc822 type limits the choice to apps that send mail. The subject is the
        // attender's name, else the chat's question.
        val mail = android.content.Intent(android.content.Intent.ACTION_SEND).setType("message/rfc822")
            .putExtra(android.content.Intent.EXTRA_SUBJECT, chat.attenderName ?: chat.question)
            .putExtra(android.content.Intent.EXTRA_TEXT, transcript)
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
        // context, which is not an activity.
        context.startActivity(android.content.Intent.createChooser(mail, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        // Success means only that the chooser was started, not that any mail went out.
        return ApiResult(Unit)
    }
}
