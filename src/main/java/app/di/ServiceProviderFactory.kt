/*
 * Builds each shared dependency from an integer index. The companion fixes one instance per index,
 * and ServiceLocator wraps each in lazy. Most branches get their inputs back through
 * ServiceLocator, so the order of creation follows the order of first access. Index 11 and any
 * unlisted index fall to the else branch.
 */
package app.di

import app.chat.form.ChatService
import app.chat.form.FormUseCase
import app.chat.form.ChatServiceFactory
import app.chat.form.MessageSenderFactory
import app.chat.form.ProgressUseCase
import app.chat.form.FlagUseCase
import app.chat.form.ChannelSyncUseCase
import app.init.InitHelper
import android.app.Application
import app.singleton.AppDependency
import app.preferences.ChatSettingsStore
import app.preferences.DefaultSettingsReader
import app.preferences.SessionPreferencesHolder

internal class ServiceProviderFactory(private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        // Throws NullPointerException if the application is not yet set. The lazy then stays
        // uninitialized, so a later access tries again.
        0 -> InitHelper.getApplication()!!
        1 -> ChatService.getInstance(ServiceLocator.applicationLazy.value as Application)
        // Indexes 2, 5 and 7 to 10 each wrap the single chat service that ServiceLocator holds.
        2 -> ChatServiceFactory(ServiceLocator.getChatService())
        3 -> AppDependency.getInstance(ServiceLocator.applicationLazy.value as Application)
        // Indexes 4, 6 and 11 share one AppDependency through appStatusLazy.
        4 -> ChatSettingsStore(ServiceLocator.appStatusLazy.value as AppDependency)
        5 -> MessageSenderFactory(ServiceLocator.getChatService())
        6 -> DefaultSettingsReader(ServiceLocator.appStatusLazy.value as AppDependency)
        7 -> FormUseCase(ServiceLocator.getChatService())
        8 -> ProgressUseCase(ServiceLocator.getChatService())
        9 -> FlagUseCase(ServiceLocator.getChatService())
        10 -> ChannelSyncUseCase(ServiceLocator.getChatService())
        else -> SessionPreferencesHolder(ServiceLocator.appStatusLazy.value as AppDependency)
    }

    /**
     * ServiceLocator takes its holders from these names, which do not always match what the index
     * builds; e.g. formProvider is index 6, a DefaultSettingsReader.
     */
    companion object {
        val applicationProvider = ServiceProviderFactory(0)
        val chatServiceProvider = ServiceProviderFactory(1)
        val messageRepositoryProvider = ServiceProviderFactory(2)
        val appStatusProvider = ServiceProviderFactory(3)
        val channelProvider = ServiceProviderFactory(4)
        val messageSenderProvider = ServiceProviderFactory(5)
        val formProvider = ServiceProviderFactory(6)
        val formUseCaseProvider = ServiceProviderFactory(7)
        val progressProvider = ServiceProviderFactory(8)
        val flagProvider = ServiceProviderFactory(9)
        val syncProvider = ServiceProviderFactory(10)
        val fallbackProvider = ServiceProviderFactory(11)
    }
}
