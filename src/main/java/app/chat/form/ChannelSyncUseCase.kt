/*
 * Wraps the form service's sync so callers can invoke it as a function, or get a Kotlin Result
 * instead of an ApiResult.
 */
package app.chat.form

import app.result.ApiResult
import app.status.CallMode
import com.zoho.livechat.android.modules.common.domain.entities.Form

/** Syncs a call mode's form from the stored channel. */
class ChannelSyncUseCase(private val chatService: ChatService) {
    /**
     * Passes its arguments straight to ChatService.syncForm; the ApiResult carries the form, null,
     * or the error.
     */
    suspend operator fun invoke(forceReload: Boolean, formId: String?, mode: CallMode): ApiResult<Form?> =
        chatService.syncForm(forceReload, formId, mode)

    /** The sync as the pre-chat form's view model asks it: its form, or why it failed. */
    suspend fun syncChannel(forceReload: Boolean, formId: String?, mode: CallMode): Result<Form?> =
        invoke(forceReload, formId, mode).let { result ->
            if (result.isSuccess()) Result.success(result.data) else Result.failure(IllegalStateException(result.error()?.message))
        }
}
