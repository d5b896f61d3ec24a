/*
 * Loads a key through the session repository, then on the main thread notifies the
 * LambdaDispatcher on success or passes the error to the CaseDispatchFunction on failure.
 */
package app.chat.sync2

import app.compose.CaseDispatchFunction
import app.dispatch.LambdaDispatcher
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAndReport(
    key: String,
    holder: LambdaDispatcher,
    state: CaseDispatchFunction
) {
    val sessionApi = ServiceLocator.sessionApi()
    val result = sessionApi.repository.load(key)

    if (result.isSuccess) {
        // Success data must be a Boolean, or this cast throws ClassCastException.
        val data = result.data as Boolean
        withContext(Dispatchers.Main, LoadAndReportCoroutine(holder))
    }

    if (!result.isSuccess) {
        val error = result.error as SalesIQResult.Error
        withContext(Dispatchers.Main, LoadAndReportCoroutine2(state, error))
    }
}
