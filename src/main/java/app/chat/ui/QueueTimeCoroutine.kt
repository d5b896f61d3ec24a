/*
 * Starts the fragment's countdown from queueStartTime with a duration of queuePosition times
 * queueEndTime. For example, position 3 and 40 give 120. The fragment's chat must be non-null.
 */
package app.chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil

public class QueueTimeCoroutine(private val fragment: ChatFragment) {

    public suspend fun invoke() {
        val finalChat = fragment.chat!!
        val createTime = finalChat.queueStartTime
        val size = finalChat.queuePosition
        val timePerChat = finalChat.queueEndTime
        val duration = LiveChatUtil.getInteger((timePerChat * size))
        fragment.startCountDown(duration.toInt(), createTime)
    }
}
