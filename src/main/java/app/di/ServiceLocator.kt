/*
 * Keeps one lazy holder per shared dependency, each backed by a ServiceProviderFactory instance,
 * and offers helpers that cast those values to read the channel, the form and a flag. Values are
 * built on first access. Some factories read other holders, so a first access can chain:
 * channelLazy pulls appStatusLazy, which pulls applicationLazy.
 */
package app.di

import app.chat.form.ChatService
import app.chat.form.FlagUseCase
import app.chat.form.FormUseCase
import app.extensions.orFalse
import app.extensions.toApiResult
import app.preferences.ChatSettingsStore
import app.status.CallMode
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Lazily created shared dependencies.
 */
object ServiceLocator {

    /**
     * Kotlin's default lazy is synchronized, so each value is built once. What a holder yields
     * follows its factory index, not its name; e.g. appStatusLazy yields an AppDependency and
     * messageRepositoryLazy a ChatServiceFactory.
     */
    val applicationLazy = lazy(ServiceProviderFactory.applicationProvider)
    val chatServiceLazy = lazy(ServiceProviderFactory.chatServiceProvider)
    val appStatusLazy = lazy(ServiceProviderFactory.appStatusProvider)
    val fallbackLazy = lazy(ServiceProviderFactory.fallbackProvider)
    val formLazy = lazy(ServiceProviderFactory.formProvider)
    val channelLazy = lazy(ServiceProviderFactory.channelProvider)
    val syncLazy = lazy(ServiceProviderFactory.syncProvider)
    val messageRepositoryLazy = lazy(ServiceProviderFactory.messageRepositoryProvider)
    val formUseCaseLazy = lazy(ServiceProviderFactory.formUseCaseProvider)
    val senderLazy = lazy(ServiceProviderFactory.messageSenderProvider)
    val flagLazy = lazy(ServiceProviderFactory.flagProvider)
    val progressLazy = lazy(ServiceProviderFactory.progressProvider)

    /**
     * Factories 2, 5 and 7 to 10 call this, so building any of them first builds the chat service.
     */
    fun getChatService(): ChatService = chatServiceLazy.value as ChatService

    /**
     * Reads the channel from the data store; failures are logged and yield no channel.
     */
    fun getChannel(): Channel? {
        val appDependency = (channelLazy.value as ChatSettingsStore).commonPreferencesRepository
        // runCatching turns an exception thrown by the read into a failed Result instead of
        // passing it to the caller.
        val result = runCatching { appDependency.dataStore.getChannel() }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return result.toApiResult().data as Channel?
    }

    fun getForm(appStatus: CallMode): Form? {
        // The use case is called with the app status, and its data is cast to a nullable Form, so
        // null data returns null.
        return (formUseCaseLazy.value as FormUseCase)(appStatus).data as Form?
    }

    fun isEnabled(appStatus: CallMode): Boolean {
        val flagUseCase = flagLazy.value as FlagUseCase
        // Casting to Boolean? lets missing data reach orFalse instead of failing the cast.
        return (flagUseCase(appStatus).data as Boolean?).orFalse()
    }
}
