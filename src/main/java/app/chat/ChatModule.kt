/*
 * Gives process-wide access to the conversations stored on the device. A singleton made on first
 * use reads and removes chats through ConversationSyncer on the IO dispatcher and wraps each
 * outcome in a result type. fetchConversation also keeps extras given by the caller in memory, per
 * chat id, and puts them back on later fetches that give none.
 */
package app.chat

import android.app.Application
import app.chat.sync.ConversationSyncer

/**
 * The widget's conversations repository: one a process, made for the application and handed to
 * the holders that reach the chats' data through it.
 */
class ChatModule(val application: Application) {
    /** Drops the chat kept under this chat id. */
    fun deleteChatEntry(chatId: String?) = ConversationSyncer.removeConversation(chatId)

    /** The widget's settings kept on the device (the visitor's token among them). */
    fun getDataStore(): app.data.DataStore = app.singleton.AppDependency.getInstance(application).dataStore

    /** The widget's chat service (its forms and features), made on first use. */
    val chatService: Lazy<app.chat.form.ChatService> = lazy { app.chat.form.ChatService.getInstance(application) }

    /**
     * getInstance checks the volatile instance without locking and then again under lock, so only
     * one ChatModule is made; the application passed on any later call is not used.
     */
    companion object {
        /** Guards the making of the one instance. */
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: ChatModule? = null

        /** The one repository, made for the application on first use. */
        @JvmStatic
        fun getInstance(application: Application): ChatModule =
            instance ?: synchronized(lock) {
                // A thread that loses the race finds the instance here and returns the one the
                // winning thread stored.
                instance ?: ChatModule(application).also { instance = it }
            }
    }

    /**
     * The conversation of this chat id as the device keeps it; given extras are kept on it first.
     * The message window (limit, fromTime, toTime) bounds the messages, which the record does not
     * carry. Fails when no chat is kept under the id.
     */
    suspend fun fetchConversation(chatId: String, limit: Int?, fromTime: Long?, toTime: Long?, extras: com.zoho.livechat.android.models.SalesIQChat.Extras?): app.result.ApiResult<com.zoho.livechat.android.models.SalesIQChat> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            app.outcome.toApiResult(runCatching {
                // A chat missing under CHATID throws, and runCatching turns that into the failure
                // handed to toApiResult.
                val chat = ConversationSyncer.findChat("CHATID", chatId)
                    ?: throw NoSuchElementException("No conversation is kept for $chatId")
                // Given extras replace the ones kept for this id; with none given, the chat gets
                // whatever was kept before, or null if nothing was. The kept extras live only in
                // this instance's map, not on the device.
                if (extras != null) {
                    chat.extras = extras
                    keptExtras[chatId] = extras
                } else {
                    chat.extras = keptExtras[chatId]
                }
                chat
            })
        }

    /** The extras kept for each chat id; the chat records hold only the chat's own fields. */
    private val keptExtras = java.util.concurrent.ConcurrentHashMap<String, com.zoho.livechat.android.models.SalesIQChat.Extras>()

    /** The conversations the device keeps (the chat server's list can't be had here), on the IO thread. */
    suspend fun fetchConversations(): result.SalesIQResult<List<com.zoho.livechat.android.models.SalesIQChat>> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // Only a JSONException becomes an Error; any other exception propagates to the caller.
            try {
                result.SalesIQResult.Success(ConversationSyncer.allChats())
            } catch (e: org.json.JSONException) {
                result.SalesIQResult.Error(e)
            }
        }

    /**
     * Whether any of the chats the app's listeners were given is deleted: the device keeps it no
     * longer, under its chat id or its conversation id. On the IO thread.
     */
    suspend fun isDeletedCheck(chats: List<app.notify.VisitorChat>): result.SalesIQResult<Boolean> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // A chat counts as deleted only when neither its chat id nor its conversation id finds
            // a record, and an empty list gives Success(false).
            try {
                result.SalesIQResult.Success(chats.any {
                    (ConversationSyncer.findChat("CHATID", it.chatId) ?: ConversationSyncer.findChat("CONVID", it.conversationId)) == null
                })
            } catch (e: org.json.JSONException) {
                result.SalesIQResult.Error(e)
            }
        }

    /** The latest kept message of each chat, anew each time the kept messages change. */
    fun latestMessages(): result.SalesIQResult<kotlinx.coroutines.flow.Flow<List<com.zoho.livechat.android.modules.messages.domain.entities.Message>>> =
        result.SalesIQResult.Success(app.messages.datasource.MessagesLocalDataSource().observeLatestMessages())
}
