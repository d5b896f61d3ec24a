/*
 * Looks up a chat by any id, builds its visitor chat object when found, and hands both to
 * DispatchChatResultJob on the main thread.
 */
package app.chat.jobs

import com.zoho.livechat.android.utils.LiveChatUtil
import callback.ChatResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatLookupCoroutine(
    private val chatId: String?,
    private val callback: ChatResultCallback?,
) {

    suspend operator fun invoke() {
        val lanlaNixChat = LiveChatUtil.getChatWithAnyId(chatId)
        val visitorChat = lanlaNixChat?.let { LiveChatUtil.getVisitorChatObject(it) }

        // Only the delivery moves to the main dispatcher; both lookups above run on whichever
        // dispatcher invoked this coroutine.
        withContext(Dispatchers.Main) {
            DispatchChatResultJob(lanlaNixChat, callback, visitorChat, null).invoke(this, null)
        }
    }
}
