/*
 * Runs a multiple-chat restriction check on the IO dispatcher and posts its Boolean answer to the
 * view model's UI events as MultipleChatRestricted.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowBooleanEventJob (
    private val viewModel: ChatViewModel
){

    suspend operator fun invoke(){
        val result = withContext(Dispatchers.IO) { MultipleChatRestrictionCheck(2, null).invoke(this, null) } as Boolean
        viewModel._uiEvents.tryEmit(MultipleChatRestricted(result))
    }
}
