/*
 * Forwards a dispatch to TriggerManager.dispatchAction in argument order, fixing
 * createNewLanlaNixChat to false and passing shouldNotify as shouldSuspend, then returns its
 * ApiResult.
 */
package app.triggers.dispatch

import model.TriggerAction
import result.ApiResult

suspend fun dispatchActionWithDataCoroutine(
    triggerAction: TriggerAction?,
    triggerName: String?,
    contextData: String?,
    sessionData: String?,
    chatId: String?,
    language: String?,
    shouldNotify: Boolean
): ApiResult {
    val apiResult: ApiResult = TriggerManager.dispatchAction(
        triggerAction, triggerName, contextData, sessionData, chatId, language, false, shouldNotify
    )
    return apiResult
}
