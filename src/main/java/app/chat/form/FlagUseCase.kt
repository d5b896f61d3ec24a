/*
 * Exposes ChatService.isFormSynced as a callable use case for one call mode.
 */
package app.chat.form

import app.result.ApiResult
import app.status.CallMode

/** Tells whether a call mode's form has been synced. */
class FlagUseCase(private val chatService: ChatService) {
    operator fun invoke(mode: CallMode): ApiResult<Boolean> = chatService.isFormSynced(mode)
}
