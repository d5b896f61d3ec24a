/*
 * Wraps CountDownTimer with a one-second tick and forwards each tick and the finish to a Listener
 * along with chatId.
 */
package chatui

import android.os.CountDownTimer

/** Counts down the time left on a chat (its wait or its end), telling listener each second. */
class ChatTimer(
    val chatId: String,
    millisLeft: Long,
    private val listener: Listener,
) : CountDownTimer(millisLeft, 1000L) {
    /**
     * Because chatId comes with every call, one listener can serve the timers of several chats.
     */
    interface Listener {
        fun onTick(chatId: String, millisLeft: Long)

        fun onFinish(chatId: String)
    }

    override fun onTick(millisUntilFinished: Long) {
        listener.onTick(chatId, millisUntilFinished)
    }

    override fun onFinish() {
        listener.onFinish(chatId)
    }
}
