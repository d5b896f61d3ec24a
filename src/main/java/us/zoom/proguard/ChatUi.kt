/*
 * Builds a chat input fragment whose arguments carry its session, thread and draft, or nothing
 * when there is no session.
 */
package us.zoom.proguard

import android.os.Bundle
import com.belrozo.videobox.fragment.MMChatInputFragment

/** Makes the chat pages that other screens place in their own layouts. */
class ChatUi {
    /**
     * The input of the chat sessionId (of its thread threadId when set), filled with the chat's
     * active draft; null without a chat. args are added to the page's arguments.
     */
    fun createChatInputFragment(args: Bundle?, sessionId: String?, threadId: String?, draftText: CharSequence?): MMChatInputFragment? {
        if (sessionId.isNullOrEmpty()) return null
        return MMChatInputFragment().apply {
            // The caller's args are copied, not changed, and the three chat keys are written after
            // them, so they override any keys of the same name in args.
            arguments = Bundle(args ?: Bundle()).apply {
                putString(MMChatInputFragment.ARG_SESSION_ID, sessionId)
                putString(MMChatInputFragment.ARG_THREAD_ID, threadId)
                putCharSequence(MMChatInputFragment.ARG_TEXT, draftText)
            }
        }
    }
}
