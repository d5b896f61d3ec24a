/*
 * Acts as a no-argument provider that lazily creates and caches one process-wide instance per type
 * code. Each code is tied to a class with its own lock. Every code except 1 reads
 * MobilistenInitProvider.application and passes it to the constructor. Code 4 and every code from
 * 6 upward go through the same branch logic and return the same cached MessageRepository.
 */
package app.chat.messages2

import app.chat.ChatModule
import app.chat.repository.ChatRepository
import app.chat.form.ChatService
import app.util.ChatSessionStore
import app.messages.repository.MessageRepository
import app.notifications.NotificationsStore
import com.zoho.livechat.android.provider.MobilistenInitProvider

class SingletonProvider(private val type: Int) : () -> Any? {
    companion object {
        /**
         * These are seven shared providers. repositoryProvider's code 6 falls to the else branch,
         * so it and storageProvider yield one MessageRepository instance.
         */
        val messageStoreProvider = SingletonProvider(0)
        val localStoreProvider = SingletonProvider(1)
        val deviceStoreProvider = SingletonProvider(2)
        val appStorageProvider = SingletonProvider(3)
        val storageProvider = SingletonProvider(4)
        val settingsProvider = SingletonProvider(5)
        val repositoryProvider = SingletonProvider(6)
    }

    // The application is resolved before the instance check, so an uninitialised provider fails even when an instance exists
    override fun invoke(): Any? {
        val type  = type

        return when (type) {
            0 -> {
                val application = MobilistenInitProvider.application
                // The null check and the assignment both run under ChatService.lock, so concurrent
                // first callers build a single instance. The value returned is read back from
                // ChatService.instance.
                synchronized(ChatService.lock) {
                    ChatService.instance ?: ChatService(application).let {
                        ChatService.instance = it
                        ChatService.instance
                    }
                }
            }
            // ChatRepository takes no application, so this branch never touches
            // MobilistenInitProvider.application.
            1 -> synchronized(ChatRepository.lock) {
                ChatRepository.instance ?: ChatRepository().apply { ChatRepository.instance = this }
            }
            2 -> {
                val application = MobilistenInitProvider.application
                synchronized(ChatSessionStore.lock) {
                    ChatSessionStore.instance ?: ChatSessionStore(application).apply {
                        ChatSessionStore.instance = this
                    }
                }
            }
            3 -> {
                val application = MobilistenInitProvider.application
                synchronized(ChatModule.lock) {
                    ChatModule.instance ?: ChatModule(application).apply { ChatModule.instance = this }
                }
            }
            4 -> {
                val application = MobilistenInitProvider.application
                synchronized(MessageRepository.lock) {
                    MessageRepository.instance ?: MessageRepository(application).apply { MessageRepository.instance = this }
                }
            }
            5 -> {
                val application = MobilistenInitProvider.application
                // An existing NotificationsStore is returned without locking. The lock is taken
                // only to build a new instance and store it.
                NotificationsStore.instance ?: synchronized(NotificationsStore.lock) {
                    NotificationsStore(application).apply { NotificationsStore.instance = this }
                }
            }
            else -> {
                // This is the same lock and cached instance as code 4, so both codes share one
                // MessageRepository.
                val application = MobilistenInitProvider.application
                synchronized(MessageRepository.lock) {
                    MessageRepository.instance ?: MessageRepository(application).apply { MessageRepository.instance = this }
                }
            }
        }
    }
}
