/*
 * Providers for the chat services: each instance is fixed by its index and builds or returns one
 * service when invoked. Index 0 gives a new empty list on every call. Indexes 1 to 3 return shared
 * singletons. The other indexes build a new object on each call from ChatManager's repository,
 * session store or module values.
 */
package app.consent

import cache.ChatCache
import app.chat.ChatModule
import conversation.fields.ConversationDataSource
import conversation.fields.ConversationQueryHelper
import conversation.fields.ConversationsRepositoryAdapter
import repository.ChatRepository
import app.util.ChatSessionStore
import source.MediaSource
import source.PresenterSource
import app.init.InitHelper

class ServiceFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> ArrayList<Any>()
            // The check and the creation both happen under the class lock, so concurrent callers
            // share one instance.
            1 -> synchronized(ChatRepository.lock) {
                ChatRepository.instance ?: ChatRepository().also { ChatRepository.instance = it }
            }
            2 -> {
                val application = ChatManager.application()
                synchronized(ChatSessionStore.lock) {
                    ChatSessionStore.instance ?: ChatSessionStore(application).also { ChatSessionStore.instance = it }
                }
            }
            3 -> {
                val application = ChatManager.application()
                synchronized(ChatModule.lock) {
                    ChatModule.instance ?: ChatModule(application).also { ChatModule.instance = it }
                }
            }
            4 -> ChatCache(ChatManager.chatSessionStore.value)
            5 -> MediaSource(ChatManager.chatRepository.value)
            6 -> PresenterSource(ChatManager.chatRepository.value)
            7 -> ConversationsRepositoryAdapter(ChatManager.chatModule.value)
            8 -> ConversationDataSource(ChatManager.chatModule.value)
            9 -> InitHelper(ChatManager.chatRepository.value)
            else -> ConversationQueryHelper(ChatManager.chatModule.value)
        }

    companion object {
        /**
         * Each provider is fixed to one index; for example, dataProvider uses index 3 and returns
         * the shared ChatModule.
         */
        val listProvider = ServiceFactory(0)
        val pagesProvider = ServiceFactory(1)
        val sessionProvider = ServiceFactory(2)
        val dataProvider = ServiceFactory(3)
        val cacheProvider = ServiceFactory(4)
        val mediaProvider = ServiceFactory(5)
        val presenterProvider = ServiceFactory(6)
        val syncProvider = ServiceFactory(7)
        val settingsProvider = ServiceFactory(8)
        val analyticsProvider = ServiceFactory(9)
        val defaultProvider = ServiceFactory(10)
    }
}
