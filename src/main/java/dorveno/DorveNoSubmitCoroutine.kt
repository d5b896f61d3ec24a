/*
 * Runs the submit step by handing the receiver scope, chat, message, list and context to
 * DorveNoFormViewModel.runDorveNoSubmit.
 */
package dorveno

import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dorveNoSubmit(
    context: Context,
    chat: SalesIQChat,
    model: DorveNoFormViewModel,
    message: Message?,
    list: List<*>
) {
    // Erasure means the cast checks no elements, so a wrongly typed element fails only where it is
    // read.
    @Suppress("UNCHECKED_CAST")
    DorveNoFormViewModel.runDorveNoSubmit(model, this, chat, message, list as List<Form.Message.Meta.InputCard.InputCardType?>, context)
}
