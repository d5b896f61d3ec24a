/*
 * Handler on the main looper whose branch is fixed by the constructor type rather than by the
 * message: type 0 refreshes the chat input, type 1 saves a changed draft to the server and keeps
 * polling, and any other type runs a recording timer. The timer branch writes the elapsed time
 * into the hint view on each tick and schedules the next tick through the fragment's
 * recordingHandler. Once elapsedTicks reaches totalTicks, it sends a synthetic touch event to the
 * end layout.
 */
package app.chat.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import app.feedback.ChatDraftRequest
import com.zoho.livechat.android.utils.LiveChatUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChatHandler(private val type: Int, private val fragment: ChatFragment) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                fragment.updateChatInput()
            }

            1 -> {
                fragment.chat?.let {
                    val typedMessage = fragment.chatViewHolder.inputField.text.toString().trim()
                    val previousDraft = fragment.draftText
                    // A draft request goes out only if the text differs from the last sent draft
                    // (ignoring case), no message is being edited, and the text differs from the
                    // chat's stored draft; for example, typing "Hi" after "hi" was sent sends
                    // nothing.
                    if (!previousDraft.equals(typedMessage, ignoreCase = true) && fragment.chatViewModel.getCurrentEditMessage().value == null && typedMessage != it.draft?.trim()) {
                        ChatDraftRequest(it.visitorid, typedMessage, LiveChatUtil.getSID(), it.chid).start()
                        fragment.draftText = typedMessage
                    }
                    // The message sent here has what 0, but dispatch depends on type, so this
                    // handler re-enters branch 1 every 3000 ms; the null-chat path below keeps
                    // that loop running too.
                    sendEmptyMessageDelayed(0, 3000L)
                } ?: run {
                    sendEmptyMessageDelayed(0, 3000L)
                }
            }

            else -> {
                if (fragment.elapsedTicks <= fragment.totalTicks && fragment.hasTriggered) {
                    val millis = System.currentTimeMillis() - fragment.lastActionTime
                    // UTC keeps the time-zone offset out of the elapsed milliseconds; for example,
                    // 65430 ms formats as "1:05.430".
                    val sdf = SimpleDateFormat("m:ss.SS", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    fragment.chatViewHolder.hintView.text = sdf.format(Date(millis))
                    fragment.elapsedTicks++
                    fragment.recordingHandler?.sendEmptyMessageDelayed(0, 100)
                }
                // Returns while ticks remain, including when hasTriggered is false; only a
                // finished count reaches the touch dispatch.
                if (fragment.elapsedTicks < fragment.totalTicks) return
                try {
                    // Action 1 is ACTION_UP at (0,0), so the end layout receives a release as if
                    // the user had lifted a finger.
                    val obtain = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        100 + SystemClock.uptimeMillis(),
                        1,
                        0.0f,
                        0.0f,
                        0
                    )
                    fragment.chatViewHolder.endLayout.dispatchTouchEvent(obtain)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        }
    }
}
