package app.triggers

import app.chat.message.ChatMessageHandler
import app.chat.suspend.MessageRepository
import app.init.InitHelper
import app.notifications.NotificationsStore
import app.pex.DataStore
import app.pex.AppConfig
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * A [Function0] implementation that provides a singleton instance of a class.
 * This handles various ungrouped singletons used by the [ConversationUtsEventsHandler].
 *
 * @property providerIndex Index for which singleton to provide:
 *                 0 = AppConfig.instance
 *                 1 = MessageRepository.instance
 *                 2 = ChatMessageHandler.getInstance()
 *                 3 = DataStore.getInstance(app)
 *                 else = NotificationsStore.getInstance(app)
 */
internal class SingletonProvider(private val providerIndex: Int) : Function0<Any?> {

    /**
     * Shared providers are kept for the indexes that need no application; indexes 3 and above are
     * built on demand.
     */
    companion object {
        /** Provider for AppConfig singleton. */
        val configProvider = SingletonProvider(0)
        /** Provider for MessageRepository singleton. */
        val storeProvider = SingletonProvider(1)
        /** Provider for ChatMessageHandler singleton. */
        val sessionProvider = SingletonProvider(2)
    }

    /**
     * Any index other than 0 to 3 yields the NotificationsStore, so a wrong index fails silently
     * instead of throwing.
     */
    override fun invoke(): Any? {
        when (providerIndex) {
            0 -> return AppConfig.instance
            1 -> return MessageRepository.instance
            2 -> return ChatMessageHandler.getInstance()
            3 -> {
                // The init provider is read before the application is fetched; the non-null
                // assertion throws if no application has been set.
                MobilistenInitProvider.application
                return DataStore.getInstance(InitHelper.getApplication()!!)
            }
            else -> {
                MobilistenInitProvider.application
                return NotificationsStore.getInstance(InitHelper.getApplication()!!)
            }
        }
    }
}
