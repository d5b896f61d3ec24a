/*
 * Builds the conversation module's repositories and use cases on demand, choosing what to build by
 * the index given at construction. Repository branches share one instance per repository class,
 * kept in that class's static instance field and created under that class's lock. Use case
 * branches build a new object on every call, around a repository read from
 * ConversationsDependencies. Indexes 14 to 16 return new empty collections. The companion object
 * holds one ready provider for each index from 0 to 20, so callers pick a provider rather than
 * passing numbers.
 */
package app.chat.jobs

import app.common.IntValue
import app.conversations.data.ConversationsRepository
import app.conversations.usecase.ClearConversationsUseCase
import app.conversations.usecase.DeleteConversationUseCase
import app.conversations.usecase.GetConversationUseCase
import app.conversations.usecase.GetConversationsUseCase
import app.conversations.usecase.MarkConversationReadUseCase
import app.conversations.usecase.SaveConversationsUseCase
import app.conversations.usecase.SyncConversationsUseCase
import app.conversations.usecase.UpdateConversationUseCase
import app.messages.data.MessagesRepository
import app.messages.usecase.MessageUseCase
import app.resources.data.ResourcesRepository
import app.resources.usecase.GetResourcesUseCase
import app.resources.usecase.SyncResourcesUseCase
import app.sdk.data.SdkRepository
import app.sdk.usecase.SdkUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

/**
 * Initializers for the conversation module's repositories and use cases; [index] selects what [invoke] builds.
 */
class DependencyProvider(arity: Int, private val index: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Gives the same result as the fallback branch of invoke. The null check and the creation both
     * happen while MessagesRepository.lock is held, so two threads calling at once cannot each
     * build a repository. The second caller sees the stored instance.
     */
    private fun messagesRepository(): MessagesRepository {
        val application = MobilistenInitProvider.application
        synchronized(MessagesRepository.lock) {
            var instance = MessagesRepository.instance
            if (instance == null) {
                instance = MessagesRepository(application)
                MessagesRepository.instance = instance
            }
            return instance
        }
    }

    /**
     * Returns Any, so callers must cast the result to the type their index produces. Index 5 gives
     * a ConversationsRepository. Index 3 gives a GetConversationsUseCase. A repository index
     * returns the same object on every call, while a use case index returns a new one on each
     * call.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val application = MobilistenInitProvider.application
                // The application is read before the lock is taken, but SdkRepository is only
                // built inside it. Later calls skip construction and return the stored instance.
                synchronized(SdkRepository.lock) {
                    var instance = SdkRepository.instance
                    if (instance == null) {
                        instance = SdkRepository(application)
                        SdkRepository.instance = instance
                    }
                    return instance
                }
            }
            1 -> {
                // The repository is still resolved so that it gets initialized.
                ConversationsDependencies.conversationsRepository
                // The IntValue is created anew on each call and always holds 20, whatever the
                // repository contains.
                return IntValue(20)
            }
            2 -> {
                // Use case branches keep no state of their own. Two calls with index 2 give two
                // GetConversationUseCase objects that share one repository.
                val repository = ConversationsDependencies.conversationsRepository
                return GetConversationUseCase(repository)
            }
            3 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return GetConversationsUseCase(repository)
            }
            4 -> {
                val application = MobilistenInitProvider.application
                synchronized(ResourcesRepository.lock) {
                    var instance = ResourcesRepository.instance
                    if (instance == null) {
                        instance = ResourcesRepository(application)
                        ResourcesRepository.instance = instance
                    }
                    return instance
                }
            }
            5 -> {
                val application = MobilistenInitProvider.application
                synchronized(ConversationsRepository.lock) {
                    var instance = ConversationsRepository.instance
                    if (instance == null) {
                        instance = ConversationsRepository(application)
                        ConversationsRepository.instance = instance
                    }
                    return instance
                }
            }
            6 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return SyncConversationsUseCase(repository)
            }
            7 -> {
                // Branches 7 and 13 both wrap the resources repository, and branch 8 wraps the
                // messages repository.
                val value = ConversationsDependencies.resourcesRepository
                return GetResourcesUseCase(value)
            }
            8 -> {
                val value = ConversationsDependencies.messagesRepository
                return MessageUseCase(value)
            }
            9 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return UpdateConversationUseCase(repository)
            }
            10 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return DeleteConversationUseCase(repository)
            }
            11 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return SaveConversationsUseCase(repository)
            }
            // Index 12 and the fallback branch both run the same check and create under
            // MessagesRepository.lock, so they return the same instance.
            12 -> return messagesRepository()
            13 -> {
                val value = ConversationsDependencies.resourcesRepository
                return SyncResourcesUseCase(value)
            }
            // A new, empty, unshared list is returned on each call. Callers that need one shared
            // list must keep the result themselves.
            14 -> return ArrayList<Any>()
            // Indexes 15 and 16 each return a new, separate concurrent map, so entries put into
            // one never show up in the other.
            15 -> return ConcurrentHashMap<Any, Any>()
            16 -> return ConcurrentHashMap<Any, Any>()
            17 -> {
                val value = ConversationsDependencies.sdkRepository
                return SdkUseCase(value)
            }
            18 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return ClearConversationsUseCase(repository)
            }
            19 -> {
                val repository = ConversationsDependencies.conversationsRepository
                return MarkConversationReadUseCase(repository)
            }
            else -> {
                // This branch handles index 20 and any index outside 0 to 19. For example,
                // DependencyProvider(0, 25) also returns the shared MessagesRepository.
                val application = MobilistenInitProvider.application
                synchronized(MessagesRepository.lock) {
                    var instance = MessagesRepository.instance
                    if (instance == null) {
                        instance = MessagesRepository(application)
                        MessagesRepository.instance = instance
                    }
                    return instance
                }
            }
        }
    }

    /**
     * Every provider here passes 0 as the arity, which matches the parameterless invoke. Each
     * index from 0 to 20 appears exactly once.
     */
    companion object {
        @JvmField
        val SDK_REPOSITORY = DependencyProvider(0, 0)

        @JvmField
        val INT_VALUE = DependencyProvider(0, 1)

        @JvmField
        val GET_CONVERSATION = DependencyProvider(0, 2)

        @JvmField
        val GET_CONVERSATIONS = DependencyProvider(0, 3)

        @JvmField
        val RESOURCES_REPOSITORY = DependencyProvider(0, 4)

        @JvmField
        val CONVERSATIONS_REPOSITORY = DependencyProvider(0, 5)

        @JvmField
        val SYNC_CONVERSATIONS = DependencyProvider(0, 6)

        @JvmField
        val GET_RESOURCES = DependencyProvider(0, 7)

        @JvmField
        val MESSAGE_USE_CASE = DependencyProvider(0, 8)

        @JvmField
        val UPDATE_CONVERSATION = DependencyProvider(0, 9)

        @JvmField
        val DELETE_CONVERSATION = DependencyProvider(0, 10)

        @JvmField
        val SAVE_CONVERSATIONS = DependencyProvider(0, 11)

        @JvmField
        val MESSAGES_REPOSITORY = DependencyProvider(0, 12)

        @JvmField
        val SYNC_RESOURCES = DependencyProvider(0, 13)

        @JvmField
        val LIST = DependencyProvider(0, 14)

        @JvmField
        val FIRST_MAP = DependencyProvider(0, 15)

        @JvmField
        val SECOND_MAP = DependencyProvider(0, 16)

        @JvmField
        val SDK_USE_CASE = DependencyProvider(0, 17)

        @JvmField
        val CLEAR_CONVERSATIONS = DependencyProvider(0, 18)

        @JvmField
        val MARK_CONVERSATION_READ = DependencyProvider(0, 19)

        /**
         * Index 20 has no branch of its own, so it falls to the fallback branch. It returns the
         * same MessagesRepository as MESSAGES_REPOSITORY.
         */
        @JvmField
        val MESSAGES_REPOSITORY_INSTANCE = DependencyProvider(0, 20)
    }
}
