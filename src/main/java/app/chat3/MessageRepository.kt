/*
 * Extends MessagesRepository with the data source SingletonProvider gives, cast to
 * MessagesLocalDataSource, so a provider of another type fails at construction. The progress state
 * and its scope live in the companion, so every instance shares them. Updates reach the state
 * through launched coroutines, so updateMessageProgress returns before the change lands.
 * getInstance uses double-checked locking: the volatile read skips the lock once an instance
 * exists, and the second check inside the lock stops two threads from each making one.
 */
package app.chat3

import app.messages.datasource.MessagesLocalDataSource
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The messages repository that the message use cases are made with; it also hands them its data
 * source, for the changes they make to kept messages directly, and keeps how far each message's
 * file has gone, by conversation.
 */
class MessageRepository(private val app: android.app.Application? = null) : MessagesRepository(SingletonProvider.messageDataSourceProvider() as MessagesLocalDataSource) {
    /**
     * Hands out the superclass's localDataSource; MessagesFlowMapper reads it to turn each kept
     * record into a Message.
     */
    fun messagesDataSource(): MessagesLocalDataSource = localDataSource

    /** The application the repository's providers make its collaborators for: the one it was made with, else the app's. */
    val application: android.app.Application
        get() = app ?: com.zoho.livechat.android.provider.MobilistenInitProvider.getApplicationContext().applicationContext as android.app.Application

    /**
     * Built on the first dataStore() call by RepositoryProvider with this repository and 0;
     * dataStore casts the result on every call.
     */
    private val dataStoreProvider = lazy(RepositoryProvider(this, 0))

    /** The widget's settings kept on the device (the visitor's token among them). */
    fun dataStore(): app.data.DataStore = dataStoreProvider.value as app.data.DataStore

    /** The progress of the files on their way, by conversation id; shared by all repositories. */
    val flow: MutableStateFlow<Map<String, List<MessageProgress>>>
        get() = progressState

    /** Sets how far the message's file has gone in the conversation; null ends its progress. */
    fun updateMessageProgress(conversationId: String, messageId: String, progress: Int?) {
        // SupervisorJob keeps a failed update from cancelling the scope, so later updates still
        // run.
        progressScope.launch { UpdateProgressCoroutine(this@MessageRepository, conversationId, progress, messageId).run() }
    }

    companion object {
        /**
         * The cast is unchecked: generic types are erased, so a wrongly typed state fails only
         * when its entries are read.
         */
        @Suppress("UNCHECKED_CAST")
        private val progressState by lazy { SingletonProvider.progressStateProvider() as MutableStateFlow<Map<String, List<MessageProgress>>> }

        /** Progress updates run one at a time, in the order they come. */
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        private val progressScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

        /** Guards the making of the one repository the singleton providers hand out. */
        @JvmField
        val lock = Any()

        /** The one repository the singleton providers hand out; null until one is made. */
        @Volatile
        @JvmField
        var instance: MessageRepository? = null

        /** The one repository the singleton providers hand out: made on first use, then reused. */
        @JvmStatic
        fun getInstance(): MessageRepository =
            instance ?: synchronized(lock) { instance ?: MessageRepository().also { instance = it } }

        /** The one repository, as the pre-chat form's singletons ask it of the application (which it needs not). */
        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") application: android.app.Application): MessageRepository = getInstance()
    }
}
