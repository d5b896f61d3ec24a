/*
 * Turns a notification payload result into a callback call: on success the data is wrapped in a
 * ChatResult, and on failure ChatError2.DEFAULT is logged through ErrorLogger together with the
 * callback.
 */
package app.notifications

import callback.ChatResultCallback
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import app.log.ErrorLogger
import app.result.ApiResult
import result.ChatError2
import result.ChatResult
import result.SalesIQResult

internal suspend fun notificationResultCoroutine(
    result: ApiResult<SalesIQNotificationPayload>,
    callback: ChatResultCallback
) {
    if (result.isSuccess()) {
        result.data
        callback.onResult(ChatResult(result.data))
    }
    if (!result.isSuccess()) {
        // The cast throws ClassCastException if the error is not a SalesIQResult.Error, and that
        // happens before anything is logged.
        result.error() as SalesIQResult.Error
        val failure = ChatError2.DEFAULT
        ErrorLogger.log(failure, "error", failure, callback)
    }
}
