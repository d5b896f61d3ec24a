/*
 * Asks the registered data provider for a conversation's secret fields. It tries a direct call
 * first and, if that returns null, waits on a callback that resumes a suspended coroutine. The
 * whole exchange runs under a configured timeout. A missing provider, a thrown exception or a
 * timeout each give an ApiResult holding null, and a blocking wrapper serves callers that are not
 * coroutines.
 */
package conversation.fields

import app.conversation.ChatInfo
import app.config.TimeoutConfig
import app.provider.DataProviderRegistry
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.result.ApiResult
import app.timeout.TimeoutType

class SecretFieldsResolver {

    suspend fun resolveSecretFields(conversation: ChatInfo): ApiResult<Map<*, *>?> {
        // With no provider registered, the method returns at once and starts no timeout.
        val provider = DataProviderRegistry.dataProvider ?: run {
            LiveChatUtil.log("LanlaNix SecretFields: No LanlaNixConversationDataProvider registered. " +
                    "Register one via ZohoLanlaNix.Conversation.setDataProvider() to supply secret fields.")
            return ApiResult(null)
        }

        val timeoutMs = TimeoutConfig.getTimeoutMillis(TimeoutType.SECRET_FIELDS)
        // The block always returns a SecretFieldsResult, even around a null map. withTimeoutOrNull
        // therefore yields null only on timeout, which keeps "no fields" apart from "too slow".
        val safeData = withTimeoutOrNull(timeoutMs) {
            try {
                //  Flow — Synchronous Path:
                //  1a. Host returns non-null Map → block returns SecretFieldsResult(map) immediately
                //  1b. Host returns null → falls through to step 2
                //  Flow — Asynchronous Path (only reached if step 1b):
                //  2a. suspendCancellableCoroutine: our code SUSPENDS HERE
                //  2b. Host calls SecretFieldsCallback.onResult(map) → resumes coroutine here
                //  2c. If the provider call throws → caught below, resolves with null
                val immediateResult = provider.getSecretFields(conversation)
                if (immediateResult != null) {
                    // A non-null return that is not a map becomes a null value through the safe
                    // cast.
                    SecretFieldsResult(immediateResult as? Map<*, *>)
                } else {
                    val asyncResult = suspendCancellableCoroutine<Map<*, *>?> { cont ->
                        try {
                            provider.getSecretFields(
                                conversation,
                                SecretFieldsCallback(cont)
                            )
                        } catch (ex: Exception) {
                            // If registering the callback throws, resuming with null lets the wait
                            // end at once instead of running until the timeout.
                            if (cont.isActive) cont.resume(null)
                        }
                    }
                    SecretFieldsResult(asyncResult)
                }
            } catch (ex: Exception) {
                LiveChatUtil.log("LanlaNix SecretFields: Provider threw ${ex.javaClass.simpleName} — ${ex.message}. Proceeding without secret fields.")
                SecretFieldsResult(null)
            }
        }
        if (safeData == null) {
            LiveChatUtil.log("LanlaNix SecretFields: Provider timed out after ${timeoutMs}ms. Proceeding without secret fields.")
            return ApiResult(null)
        }
        return ApiResult(safeData.value)
    }

    internal fun fetchSecretFields(conversation: ChatInfo): ApiResult<Map<String, Any?>?> {
        // This blocks the calling thread on the IO dispatcher until the result arrives or the
        // timeout ends; the cast to string keys is unchecked.
        @Suppress("UNCHECKED_CAST")
        return runBlocking(Dispatchers.IO) {
            resolveSecretFields(conversation)
        } as ApiResult<Map<String, Any?>?>
    }
}
