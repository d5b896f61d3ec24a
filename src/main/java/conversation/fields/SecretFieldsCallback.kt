/*
 * Hands a secret-fields result from the provider's callback to a suspended coroutine, cast to a
 * map.
 */
package conversation.fields

import com.zoho.livechat.android.modules.conversations.providers.DataProviderCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SecretFieldsCallback(private val continuation: CancellableContinuation<Map<*, *>?>) : DataProviderCallback {
    override fun onResult(result: Any?) {
        val fields = result as Map<*, *>?
        if (continuation.isActive) {
            continuation.resume(fields)
        }
    }
}
