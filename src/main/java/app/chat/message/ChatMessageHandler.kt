/*
 * Receives the chat server's pushes as JSON text, parses them into hashtables and routes each by
 * its module to a job class that updates the chats and messages kept on the device. Jobs run on a
 * shared IO scope, so onMessage returns before any update ends, and one failing job is logged
 * without stopping the others. The extension properties and getters hand the jobs their data
 * sources, and the companion gives one process-wide handler plus the application context that
 * broadcasts need.
 */
package app.chat.message

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.messages.datasource.MessagesLocalDataSource
import config.AppConfig
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.google.gson.Gson
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import json.JsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import messaging.MessageHandler

/** The chats kept on the device, as the handler's jobs name them. */
val ChatMessageHandler.dataSource: ConversationsLocalDataSource
    get() = getDataSource()

/** The kept messages, as the handler's jobs name them. */
val ChatMessageHandler.chatSyncer: MessagesLocalDataSource
    get() = getChatSyncer()

/** The handler under the name its pieces (the jobs of this package) also give it. */
typealias ChatMessageProcessor = ChatMessageHandler

/**
 * The chat's handler of incoming messages: each push of the chat server, as the socket's
 * connection hands it on (a messaging.MessageHandler), names in its "module" what changed, and the
 * handler runs the job that applies it to the chats kept on the device; the jobs take turns
 * (app.scopes.ScopeHolder.mutex) and tell the open chat screens ("receivelivechat").
 */
class ChatMessageHandler private constructor() : MessageHandler {
    /**
     * SupervisorJob keeps one job's failure from cancelling the scope and with it every later
     * push's job.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The chats kept on the device. */
    fun getDataSource(): ConversationsLocalDataSource = DataSourceProvider()

    /** The kept messages, which the jobs change. */
    fun getChatSyncer(): MessagesLocalDataSource = MessagesLocalDataSource()

    /**
     * The messages waiting to show as pending, each with its delay in milliseconds; messageSyncCoroutine
     * marks each in turn, waits its delay and clears the mark.
     */
    @Suppress("UNCHECKED_CAST")
    val delayChannel: Channel<Pair<MessageEntity, Int>> = ServiceProvider.cacheProvider() as Channel<Pair<MessageEntity, Int>>

    /** The id a push's details name their chat by ("chid", else "ack_key"): its conversation or chat id. */
    fun extractChatId(details: Hashtable<Any, Any>): String? = (details["chid"] ?: details["ack_key"])?.toString()

    /** Tells the open chat screen of the chat to read it again ("refreshchat"). */
    fun sendRefreshBroadcast(chatId: String?) {
        // Before the widget has an application context there is no one to tell, so nothing is
        // sent.
        val context = getContext() ?: return
        // A local broadcast reaches only receivers in this app's process, such as the open chat
        // screen.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("receivelivechat").putExtra("message", "refreshchat").putExtra("chid", chatId)
        )
    }

    /** The chats kept on the device, as the jobs that change a chat's times and counts name them. */
    fun getConversationRepository(): ConversationsLocalDataSource = getDataSource()

    /** The kept messages, as the jobs that keep a pushed message name them. */
    fun getMessageRepository(): MessagesLocalDataSource = getChatSyncer()

    /** The JSON codec the jobs read kept values with. */
    val gson: Gson get() = AppConfig.gson

    /** The kept message waiting to go out again: PendingMessageSender sends it, if it still waits after two seconds. */
    @Volatile
    var pendingEntity: MessageEntity? = null

    /** The chat's settings: the visitor of a kept chat is renamed through it. */
    val config: Lazy<AppConfig> = lazy { ServiceProvider.configProvider() as AppConfig }

    /**
     * A push as JSON: an object (its details in "msg" when it carries them there), or the socket's
     * array of them, each handled in turn.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMessage(message: String?) {
        // Text that fails to parse becomes null and is dropped, as is a top-level value that is
        // neither object nor array; array elements that are not objects are skipped.
        when (val parsed = try { JsonUtil.parse(message) } catch (e: Exception) { null }) {
            is Hashtable<*, *> -> handle(parsed as Hashtable<String, Any?>)
            is ArrayList<*> -> parsed.filterIsInstance<Hashtable<String, Any?>>().forEach { handle(it) }
        }
    }

    /**
     * Runs the job of the push's module off the caller's thread; answers it, or null for a module
     * no job takes. The job's details are the push's "msg" when that is an object, else the push.
     */
    @Suppress("UNCHECKED_CAST")
    fun handle(push: Hashtable<String, Any?>): Job? {
        // When "msg" is missing or not an object, for example a text note, the whole push serves
        // as the details.
        val details = (push["msg"] as? Hashtable<String, Any>) ?: push as Hashtable<String, Any>
        // The module is read from the details first, then the push: for
        // {"module":"chat_missed","msg":{"chid":"7"}} the details are the inner msg, which has no
        // module, so the push's chat_missed picks MissedChatHandler with {"chid":"7"}.
        val job: suspend () -> Unit = when ((details["module"] ?: push["module"])?.toString()) {
            // Each branch's outer braces are the when block and the inner braces the lambda, so
            // nothing runs until the launch below.
            MODULE_ATTENDER -> { { AttenderUpdater(this, details).update() } }
            MODULE_CALL_STATUS -> { { CallEnabledUpdater(this, details).update() } }
            MODULE_MISSED -> { { MissedChatHandler(this, details).handle() } }
            MODULE_CALL -> { { ChatDataSyncer(details).sync() } }
            // Deleted-message and visitor-data jobs take the whole push, not its details; as their
            // module comments say, their data sits under "msg".
            MODULE_MESSAGE_DELETED -> { { MessageUpdateHandler(this, push as Hashtable<Any, Any>).update() } }
            MODULE_VISITOR_DATA -> { { visitorDataCoroutine(this, push as Hashtable<String?, Any?>) } }
            // Queue and add-visitor pushes share one job, which receives the details.
            MODULE_QUEUE, MODULE_ADD_VISITOR -> { { chatUpdateCoroutine(this, details as Hashtable<String?, Any?>) } }
            // A push with no module of these whose "type" is a request for the app log.
            else -> if (details["type"] == Message.f_2.RequestLog.stringValue) {
                { handleRequestLog(details as Hashtable<Any?, Any?>) }
            } else return null
        }
        // runCatching logs a job's failure here, so it never reaches the scope; the caller gets
        // the Job to wait on or cancel.
        return scope.launch { runCatching { job() }.onFailure(LiveChatUtil::log) }
    }

    /**
     * Module names must match the push's "module" text exactly, case included.
     */
    companion object {
        /** The chat's attender changed (taken up or transferred): "opruser" names the new one. */
        const val MODULE_ATTENDER = "chat_attender"

        /** Whether the visitor may call the chat's attender changed ("attender_callenabled"). */
        const val MODULE_CALL_STATUS = "attender_call_status"

        /** No attender took the chat ("ack_key", else "chid", names it): it ends as missed. */
        const val MODULE_MISSED = "chat_missed"

        /** A push about a call: handed on to the calls add-on. */
        const val MODULE_CALL = "call"

        /** A message of the chat was deleted: "msg" names the chat ("chid") and the message ("msguid"). */
        const val MODULE_MESSAGE_DELETED = "message_deleted"

        /**
         * The visitor's details changed: "msg" holds them in "VISITORDATA" (name, email, phone), and
         * "chid", when given, names the chat whose visitor is renamed.
         */
        const val MODULE_VISITOR_DATA = "visitor_data"

        /** A waiting chat's place in the queue ("current_position"), with its chat id ("chid") for its "ack_key". */
        const val MODULE_QUEUE = "chat_queue"

        /** The chat was started: its chat id ("chid") for its "ack_key", or a chat not kept yet. */
        const val MODULE_ADD_VISITOR = "addvisitor"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still share one
         * handler; the private constructor leaves this the only one.
         */
        private val handler by lazy { ChatMessageHandler() }

        @JvmStatic
        fun getInstance(): ChatMessageHandler = handler

        /** The application's resolver, or null before the widget has started. */
        @JvmStatic
        fun getContentResolver(): ContentResolver? = MobilistenInitProvider.getApplicationContext()?.contentResolver

        /**
         * Null until MobilistenInitProvider has an application context; callers such as
         * sendRefreshBroadcast check for it.
         */
        @JvmStatic
        fun getContext(): Context? = MobilistenInitProvider.getApplicationContext()

        /** The application the widget was started with (its providers make their stores for it). */
        @JvmStatic
        fun getApplication(): Application = MobilistenInitProvider.application()
    }
}
