/*
 * Returns ChatService, ChatModule or MessageRepository through each class's companion getInstance,
 * chosen by the index fixed at construction. The helper methods first read
 * MobilistenInitProvider.application, then fetch the application from ApplicationHolder to pass to
 * getInstance.
 */
package dorveno

import androidx.lifecycle.k0_2
import appholder.ApplicationHolder
import app.chat.form.ChatService
import app.chat.ChatModule
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import app.chat3.MessageRepository

internal class SingletonProvider(owner: k0_2, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Indices 0 to 2 resolve the application through DorveNoFormViewModel, 3 to 5 through
        // ApplicationHolder; any index above 4 yields MessageRepository.
        return when (index) {
            0 -> ChatService.Companion.getInstance(DorveNoFormViewModel.requireApplication())
            1 -> ChatModule.Companion.getInstance(DorveNoFormViewModel.requireApplication())
            2 -> MessageRepository.Companion.getInstance(DorveNoFormViewModel.requireApplication())
            3 -> getChatServiceSingleton()
            4 -> getChatModuleSingleton()
            else -> getMessageRepositorySingleton()
        }
    }
    private fun getChatServiceSingleton(): Any {
        MobilistenInitProvider.application
        // The application comes from ApplicationHolder under the key "application" instead of from
        // DorveNoFormViewModel.
        return ChatService.Companion.getInstance(ApplicationHolder.get("application"))
    }
    private fun getMessageRepositorySingleton(): Any {
        MobilistenInitProvider.application
        // Same lookup as getChatServiceSingleton, but the application goes to MessageRepository's
        // getInstance.
        return MessageRepository.Companion.getInstance(ApplicationHolder.get("application"))
    }

    private fun getChatModuleSingleton(): Any {
        MobilistenInitProvider.application
        // Same ApplicationHolder lookup, passed to ChatModule's getInstance.
        return ChatModule.Companion.getInstance(ApplicationHolder.get("application"))
    }
}
