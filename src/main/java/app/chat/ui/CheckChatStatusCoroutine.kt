/*
 * When the current chat's status equals 2, fetches the auto-chats list and runs
 * ShowChatListDialogTask with it on the main dispatcher; runCatching catches any error, which is
 * then logged instead of propagating.
 */
package app.chat.ui

import app.util.ColorUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.checkChatStatus() {
    runCatching {
        chat?.let { chatObj ->
            if(chatObj.status == 2){
                val autoChatsList = ColorUtils.getAutoChatsList()
                // Main.immediate runs the task without re-dispatching when the caller is already
                // on the main thread.
                withContext(Dispatchers.Main.immediate, ShowChatListDialogTask(this@checkChatStatus, autoChatsList, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
}
