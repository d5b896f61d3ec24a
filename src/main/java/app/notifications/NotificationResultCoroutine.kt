package app.notifications

import callback.ChatResultCallback
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import app.log.ErrorLogger
import outcome.ChatFailure
import outcome.ChatResult
import result.ApiResult

internal suspend fun notificationResultCoroutine(
    result: ApiResult<SalesIQNotificationPayload>,
    callback: ChatResultCallback
) {
    // The success and failure checks are both evaluated, but only one branch can run for a given
    // result.
    if (result.isSuccess()) {
        result.getValue()
        callback.onResult(ChatResult(result.getValue()))
    }
    if (!result.isSuccess()) {
        // The cast throws if the error is not a SalesIQResult.Error; a failing error is reported
        // as the default failure through the callback.
        result.getError() as SalesIQResult.Error
        val failure = ChatFailure.DEFAULT
        ErrorLogger.report(failure, "error", failure, callback)
    }
}
