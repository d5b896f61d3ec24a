package app.chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CloseChatAction(private val chatFragment: ChatFragment) {

    suspend operator fun invoke() {
        // Any failure is logged and swallowed, so the steps after it, such as hiding the keyboard,
        // are skipped.
        try {
            LiveChatUtil.removeCurrentChatPKID()
            LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", chatFragment.chat)

            val b3 = chatFragment.chat
            // Unread counts are only reset for chats whose status is not 4
            if (b3 != null && b3.status != 4) {
                // Filled inside the IO block and read after it returns.
                val counter = Ref.IntRef()

                // Counting and zeroing run on the IO dispatcher; the badge update after it runs
                // back on the caller's context.
                withContext(Dispatchers.IO) {
                    MarkChatReadAction(counter, chatFragment).invoke()
                }

                LiveChatUtil.updateBadgeListener(counter.element)
            }

            LiveChatUtil.hideKeyboard(chatFragment.view)

        } catch (th: Throwable) {
            LiveChatUtil.log(th)
        }        
    }
}
