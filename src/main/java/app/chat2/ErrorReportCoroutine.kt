/*
 * Turns an API result's error into a chat error and logs it along with the callback. When the
 * callback is null, nothing is logged.
 */
package app.chat2

import app.api.ApiResult
import app.callback.ChatResultCallback
import app.log.ErrorLogger
import app.result.ChatError
import app.result.ChatError2

internal suspend fun reportError(
    resultSource: ApiResult,
    callback: ChatResultCallback?
) {
    callback?.let {
        // Only a non-null error code gives ChatError with code and message. Otherwise the error is
        // UNKNOWN.
        val error =
            if (resultSource.error()?.code != null)
                ChatError(
                    resultSource.error()!!.code!!,
                    resultSource.error()!!.message
                )
            else
                ChatError2.UNKNOWN
        ErrorLogger.log(
            error,
            "error",
            error,
            callback
        )
    }
}
