package app.triggers.dispatch

import model.TriggerAction

/**
 * Passes null for the three middle string arguments, with createNewLanlaNixChat false and
 * shouldSuspend true.
 */
suspend fun dispatchActionCoroutine(
    triggerAction: TriggerAction?,
    chatId: String?,
    language: String?
) {
    TriggerManager.dispatchAction(
        triggerAction, null, null, null, chatId, language, false, true
    )
}
