/*
 * Exposes ChatService.getForm as a callable use case; it reads memory only and never syncs.
 */
package app.chat.form

import app.result.ApiResult
import app.status.CallMode
import com.zoho.livechat.android.modules.common.domain.entities.Form

/** Gets the form synced for a call mode. */
class FormUseCase(private val chatService: ChatService) {
    operator fun invoke(mode: CallMode): ApiResult<Form?> = chatService.getForm(mode)
}
