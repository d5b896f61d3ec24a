/*
 * Gathers message use cases as lazy singletons and offers static helpers that sync, keep and build
 * messages, so Java callers and the jobs share one instance of each. Every use case gets its own
 * MessageRepository when first read; no repository is shared among them. The processing helpers
 * suspend until their job class has run, while syncChat launches and returns at once.
 */
package app.chat.messages

import app.chat3.MessageRepository
import kotlinx.coroutines.launch
import app.messages.usecase.AttachmentMessageSender
import app.messages.usecase.MessageUpdater
import app.messages.usecase.MessageUseCaseA
import app.messages.usecase.MessageUseCaseB
import app.messages.usecase.MessageUseCaseD
import app.messages.usecase.MessageUseCaseF
import app.messages.usecase.MessageUseCaseH

/**
 * The chat's message use cases, shared by the message jobs of this package; each is made on first
 * use, over the kept messages' repository.
 */
object ChatServiceScope {
    /** Changes what a kept message carries. */
    @JvmField
    val messageUpdater: Lazy<MessageUpdater> = lazy { MessageUpdater(MessageRepository()) }

    /** Clears a chat's kept messages. */
    @JvmField
    val clearChatUseCase: Lazy<MessageUseCaseA> = lazy { MessageUseCaseA(MessageRepository()) }

    /** Drops the kept messages of a visitor. */
    @JvmField
    val messageDeleteUseCase: Lazy<MessageUseCaseB> = lazy { MessageUseCaseB(MessageRepository()) }

    /** Reads a chat's messages. */
    @JvmField
    val messageFetchUseCase: Lazy<MessageUseCaseD> = lazy { MessageUseCaseD(MessageRepository()) }

    /** Sends a visitor's message. */
    @JvmField
    val sendMessageUseCase: Lazy<MessageUseCaseF> = lazy { MessageUseCaseF(MessageRepository()) }

    /** Fetches a chat's messages into its list. */
    @JvmField
    val fetchMessagesUseCase: Lazy<MessageUseCaseH> = lazy { MessageUseCaseH(MessageRepository()) }

    /** Sets how a kept message shows its file (its extras). */
    @JvmField
    val updateExtrasUseCase: Lazy<app.messages.usecase.MessageUseCaseX> = lazy { app.messages.usecase.MessageUseCaseX(MessageRepository()) }

    /** Sends a visitor's file message. */
    @JvmField
    val attachmentMessageSender: Lazy<AttachmentMessageSender> = lazy { AttachmentMessageSender(MessageRepository()) }

    /** Keeps a message that came for a chat, as the message use cases make it. */
    @JvmField
    val messageSaver: Lazy<app.messages.usecase.MessageSaver> = lazy { app.messages.usecase.MessageSaver(MessageRepository()) }

    /** Keeps messages that came for a chat, all at once. */
    @JvmField
    val updateMessagesUseCase: Lazy<app.messages.usecase.AddMessagesUseCase> = lazy { app.messages.usecase.AddMessagesUseCase(MessageRepository()) }

    /** Sets the flag a kept message shows its typing state by. */
    @JvmField
    val markReadUseCase: Lazy<app.messages.usecase.UpdateMessageTypingStatusUseCase> = lazy { app.messages.usecase.UpdateMessageTypingStatusUseCase(MessageRepository()) }

    /**
     * Syncs the chat's messages (the repository's syncMessages: those kept for its conversation move to it) on
     * a scope of its own; nothing for no chat.
     */
    @JvmStatic
    fun syncChat(chatId: String?) {
        // A null chat id returns before any lookup or coroutine is made.
        chatId ?: return
        // The conversation id is null when the chat is not kept on the device; the sync still runs
        // with it.
        val conversationId = com.zoho.livechat.android.utils.LiveChatUtil.getChat(chatId)?.convID
        // A new scope per call is tied to no lifecycle, so the caller neither waits for the sync
        // nor can cancel it.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            // Reading fetchMessagesUseCase.value creates that use case if needed, only to reach
            // its repository.
            fetchMessagesUseCase.value.repository.syncMessages(conversationId, chatId)
        }
    }

    /** Keeps a message that came for a chat (ProcessMessageJob); its chat's last message time stays. */
    @JvmStatic
    suspend fun processMessage(message: com.zoho.livechat.android.modules.messages.domain.entities.Message) {
        // The caller suspends until the job has finished; nothing is launched here.
        ProcessMessageJob(message).run()
    }

    /** Keeps a message that came for a chat (ProcessMessageFlagJob); with markRead its chat's last message time moves up to it. */
    @JvmStatic
    suspend fun processMessage(message: com.zoho.livechat.android.modules.messages.domain.entities.Message, markRead: Boolean) {
        // Like the overload above, but markRead is handed on to ProcessMessageFlagJob.
        ProcessMessageFlagJob(message, markRead).run()
    }

    /**
     * Keeps the messages that came for a chat, then shows each as being typed in turn for its
     * typing delay (seconds; typingDelay for those without one) before it shows whole
     * (MarkMessagesReadJob).
     */
    @JvmStatic
    suspend fun markMessagesRead(messages: ArrayList<com.zoho.livechat.android.modules.messages.domain.entities.Message>, typingDelay: Long?) {
        // The caller suspends until MarkMessagesReadJob.run returns.
        MarkMessagesReadJob(messages, typingDelay).run()
    }

    /** The id of the visitor's most recent chat, to which a screenshot is sent; null without one. */
    @JvmStatic
    val chatId: String?
        get() = com.zoho.livechat.android.utils.LiveChatUtil.getRecentChat()?.chid

    /** The extras of an image sent as an attachment: its name only (no cover, size or play time). */
    @JvmStatic
    fun createExtras(fileName: String?): com.zoho.livechat.android.modules.messages.domain.entities.Message.Extras =
        com.zoho.livechat.android.modules.messages.domain.entities.Message.Extras(
            null, fileName, 0L, -1L, null, entities.MessageExtrasType.Attachment
        )

    /**
     * A message of the chat made on the device: its id is its time, as the visitor's own messages
     * are numbered; its kind is the message kind of that name (text for kinds no message carries).
     * Null without a chat.
     */
    @JvmStatic
    fun createMessage(
        chat: com.zoho.livechat.android.models.SalesIQChat?,
        text: String?,
        time: Long,
        sender: String?,
        senderName: String?,
        comment: String?,
        type: com.zoho.livechat.android.modules.messages.domain.entities.Message.f_2,
        status: com.zoho.livechat.android.modules.messages.domain.entities.Message.e_2
    ): com.zoho.livechat.android.modules.messages.domain.entities.Message? {
        // Without a chat there is no chid or conversation to give the message, so null is
        // returned.
        if (chat == null) return null
        // The time's text is the id: time 12345 gives id "12345", which also becomes uniqueID,
        // while clientTime and the time field take 12345.
        val message = com.zoho.livechat.android.modules.messages.domain.entities.Message(chat.chid, time.toString(), text, status, time)
        message.uniqueID = message.id
        message.conversationId = chat.convID
        message.sender = sender
        message.senderName = senderName
        message.comment = comment
        message.clientTime = time
        // Kinds are matched by enum name between the two enums; an f_2 whose name no MessageType
        // has falls back to Text.
        message.messageType = com.zoho.livechat.android.modules.messages.domain.entities.Message.MessageType.values()
            .firstOrNull { it.name == type.name } ?: com.zoho.livechat.android.modules.messages.domain.entities.Message.MessageType.Text
        // The message is only built here, neither kept nor sent; callers hand it on.
        return message
    }
}
