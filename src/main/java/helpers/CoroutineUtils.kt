/*
 * Logs an integer result and returns it unchanged, so a call can wrap the expression that produces
 * it.
 */
package helpers

import com.zoho.livechat.android.utils.LiveChatUtil

/** The results of the chat's background steps. */
object CoroutineUtils {
    /** Logs the number a step answers (such as the rows an update changed) and hands it on. */
    @JvmStatic
    fun logResult(result: Int): Int {
        LiveChatUtil.log("result: $result")
        return result
    }
}
