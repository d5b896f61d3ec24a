package conversation.fields

import app.conversation.ChatInfo
import app.config.TimeoutConfig
import app.provider.DataProviderRegistry
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.result.ApiResult
import app.timeout.TimeoutType

class DisplayFieldsResolver {

    /**
     * Always returns a value result: null for no provider, a timeout, a thrown provider, or a
     * non-map immediate result.
     */
    suspend fun resolveDisplayFields(conversation: ChatInfo): ApiResult<Map<*, *>?> {
        val provider = DataProviderRegistry.dataProvider ?: run {
            LiveChatUtil.log("LanlaNix DisplayFields: No LanlaNixConversationDataProvider registered. " +
                    "Register one via ZohoLanlaNix.Conversation.setDataProvider() to supply custom info.")
            // Without a registered provider there is nothing to ask, so skip the timeout and
            // return null at once.
            return ApiResult(null)
        }

        val timeoutMs = TimeoutConfig.getTimeoutMillis(TimeoutType.DISPLAY_FIELDS)
        // A null result here means only the timeout fired; every other path yields a
        // DisplayFieldsResult, even one wrapping null.
        val safeData = withTimeoutOrNull(timeoutMs) {
            try {
                //  Flow — Synchronous Path:
                //  1a. Host returns non-null Map → block returns DisplayFieldsResult(map) immediately
                //  1b. Host returns null → falls through to step 2
                //  Flow — Asynchronous Path (only reached if step 1b):
                //  2a. suspendCancellableCoroutine: our code SUSPENDS HERE
                //  2b. Host calls DisplayFieldsCallback.onResult(map) → resumes coroutine here
                //  2c. If the provider call throws → caught below, resolves with null
                val immediateResult = provider.getDisplayFields(conversation)
                if (immediateResult != null) {
                    // The wrapper keeps a null map distinct from a timeout: a non-map result
                    // becomes DisplayFieldsResult(null), not a timeout.
                    DisplayFieldsResult(immediateResult as? Map<*, *>)
                } else {
                    val asyncResult = suspendCancellableCoroutine<Map<*, *>?> { cont ->
                        try {
                            provider.getDisplayFields(
                                conversation,
                                DisplayFieldsCallback(cont)
                            )
                        } catch (ex: Exception) {
                            // Resume with null so a throwing callback registration does not leave
                            // the coroutine waiting until the timeout.
                            if (cont.isActive) cont.resume(null)
                        }
                    }
                    DisplayFieldsResult(asyncResult)
                }
            } catch (ex: Exception) {
                LiveChatUtil.log("LanlaNix DisplayFields: Provider threw ${ex.javaClass.simpleName} — ${ex.message}. Proceeding without custom info.")
                DisplayFieldsResult(null)
            }

        }
        if (safeData == null) {
            LiveChatUtil.log("LanlaNix DisplayFields: Provider timed out after ${timeoutMs}ms. Proceeding without custom info.")
            return ApiResult(null)
        }

        return ApiResult(safeData.value)
    }
}
