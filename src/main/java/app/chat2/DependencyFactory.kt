/*
 * Builds or fetches the app's repositories, resolvers and readers on demand, with each companion
 * provider tied to a fixed index. Index 2 builds on the repository from LanlaNixRegistry's lazy
 * value, and index 5 on the chat module from it, so asking for either one first resolves that lazy
 * dependency.
 */
package app.chat2

import app.singleton.AppDependency
import app.lanlanix.flow.ResourceRepository
import app.chat.ChatModule
import app.preferences.PreferenceValueReader
import app.session.SessionApi
import conversation.fields.DisplayFieldsResolver
import conversation.fields.RepositoryHolder
import conversation.fields.SecretFieldsResolver
import com.zoho.livechat.android.provider.MobilistenInitProvider

// Each index selects which dependency this provider creates.
internal class DependencyFactory private constructor(
    private val index: Int
) : Function0<Any?> {

    /**
     * Any index above 6 falls to the else branch, which builds a PreferenceValueReader from
     * OptionalSettings.load(). Only defaultProvider (7) reaches it.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> ResourceRepository.getInstance(MobilistenInitProvider.application)
            1 -> ChatModule.getInstance(MobilistenInitProvider.application)
            2 -> SessionApi(LanlaNixRegistry.resourceRepositoryLazy.value as ResourceRepository)
            3 -> DisplayFieldsResolver()
            4 -> SecretFieldsResolver()
            5 -> RepositoryHolder(LanlaNixRegistry.chatModuleLazy.value as ChatModule)
            6 -> AppDependency.getInstance(MobilistenInitProvider.application)
            else -> PreferenceValueReader(OptionalSettings.load())
        }
    }

    /**
     * There is one shared provider per index from 0 to 7. Invoking timerProvider, for instance,
     * runs index 3 and gives a new DisplayFieldsResolver on each call.
     */
    companion object {
        val storeProvider = DependencyFactory(0)
        val userProvider = DependencyFactory(1)
        val apiProvider = DependencyFactory(2)
        val timerProvider = DependencyFactory(3)
        val clockProvider = DependencyFactory(4)
        val repositoryProvider = DependencyFactory(5)
        val cacheProvider = DependencyFactory(6)
        val defaultProvider = DependencyFactory(7)
    }
}
