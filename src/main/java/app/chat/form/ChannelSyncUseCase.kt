package app.chat.form

import app.result.ApiResult
import app.status.CallMode
import com.zoho.livechat.android.modules.common.domain.entities.Form

/** Syncs a call mode's form from the stored channel. */
class ChannelSyncUseCase(private val chatService: ChatService) {
    suspend operator fun invoke(forceReload: Boolean, formId: String?, mode: CallMode): ApiResult<Form?> =
        chatService.syncForm(forceReload, formId, mode)
}
