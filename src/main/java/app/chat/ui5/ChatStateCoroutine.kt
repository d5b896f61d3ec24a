/*
 * A suspending check that is true when the list of open chat ids is non-empty.
 */
package app.chat.ui5

import com.zoho.livechat.android.utils.LiveChatUtil

/** Whether the visitor has any chat or call still open. */
internal object ChatStateCoroutine {
    suspend fun check(): Boolean = LiveChatUtil.getAllOpenChatIds().isNotEmpty()
}
