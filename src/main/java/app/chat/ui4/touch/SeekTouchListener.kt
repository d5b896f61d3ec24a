/*
 * A touch listener for a voice note's seek bar that never consumes the touch itself.
 */
package app.chat.ui4.touch

import android.view.MotionEvent
import android.view.View
import app.chat.ui4.AudioMessageViewHolder

/** The touches of a playable voice note's seek bar: the bar takes them (kind 2), so the visitor can seek. */
class SeekTouchListener(private val holder: AudioMessageViewHolder, private val kind: Int) : View.OnTouchListener {
    /**
     * Returning false leaves the event unconsumed, so the seek bar's own touch handling moves the
     * thumb.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean = false
}
