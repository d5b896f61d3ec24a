/*
 * Looks up the trigger kept for a visitor action, records its id, and answers with a chat id or
 * error 712.
 */
package execution

import app.result.ApiResult
import app.result.LanlaNixError
import model.TriggerAction
import model.TriggerId
import repository.NotificationsStore
import usecases.DataSource

/** The error code of an action that has no trigger kept for it. */
const val TRIGGER_NOT_AVAILABLE = 712

/**
 * Carries out the trigger kept for the visitor's action in the chat: the action's trigger (from
 * memory, else the stored settings) is marked as the one last carried out, and the result holds
 * the chat it was carried out in (the trigger's own id when no chat is named). Without an action,
 * or with no trigger kept for it, the result is the "trigger not available" error (code 712). The
 * other values (the deep link, page, token, reopen and flow flags) go with the request unchanged
 * and don't change which trigger is carried out.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun executeTrigger(
    repository: NotificationsStore,
    triggerAction: TriggerAction?,
    chatId: String?,
    intentDeepLink: String?,
    pageChatId: String?,
    token: String?,
    isReopenChat: String?,
    createNewLanlaNixChat: Boolean,
    shouldSuspend: Boolean,
    isInternalRetry: Boolean,
    isProactiveActionConfirm: Boolean,
    proactiveResumeFlow: Boolean
): ApiResult<Any?> {
    // The lookup runs only for a non-null action. Its data is null when nothing is kept, which the
    // check below turns into the error.
    val trigger = triggerAction?.let { repository.getTrigger(it, null, DataSource.CacheAndPreferences).data }
    if (triggerAction == null || trigger == null) {
        return ApiResult(error = LanlaNixError(TRIGGER_NOT_AVAILABLE, "Trigger not available", null))
    }
    // The trigger's own id wins, and the action's key stands in when that id is null, so a trigger
    // is always recorded under some id.
    val triggerId = trigger.id ?: triggerAction.key
    // The id is saved before the result is built, so it is recorded even when the caller names a
    // chat.
    repository.saveTriggerId(triggerAction, TriggerId(triggerId))
    // With chatId "c1" the result is "c1"; with chatId null and trigger id "t9" it is "t9".
    return ApiResult(chatId ?: triggerId)
}
