/*
 * Handles scrub start, move and stop for either a player view (mode 0) or a time bar (any other
 * mode), casting view to match. In mode 0, scrubbing keeps the controller on screen and stopping
 * seeks the player. In other modes, positions are clamped and passed to the bar's static helpers,
 * and stopping is handled by the preview.
 */
package player.controls

import android.view.View
import kotlin.time.Duration.Companion.seconds
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBar
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBarPreview
import timebar.ScrubBar
import timebar.ScrubListener

class TimeBarListener(@JvmField val view: View, @JvmField val mode: Int) : ScrubListener {
    /**
     * The player seeks only if one is attached, but the bar position and the 2000 ms controller
     * timeout are set either way.
     */
    override fun onScrubStop(timeBar: ScrubBar, position: Long, fromUser: Boolean) {
        when (mode) {
            0 -> {
                view as BunnyPlayerView
                if (view.getPlayer() != null) {
                    view.getPlayer()!!.seekTo(position)
                }

                timeBar.setPosition(position)
                view.setControllerShowTimeoutMs(
                    2.seconds.inWholeMilliseconds.toInt()
                )
            }
            else -> {
                view as BunnyTimeBar
                // The preview is touched only when the bar has one.
                if (view.y0 != null) {
                    BunnyTimeBarPreview.d(view.y0!!)
                }
            }
        }
    }

    override fun onScrubMove(timeBar: ScrubBar, position: Long) {
        when(mode) {
            // Moves are ignored in mode 0; the player seeks only on stop.
            0 -> {
            }
            else -> {
                view as BunnyTimeBar
                var position2:Long = 0
                if (position > 0) {
                    position2 = position
                }
                // The position is clamped to the range 0 to max(b, 0): -500 becomes 0, and 90000
                // with b at 60000 becomes 60000. A negative b forces 0.
                position2 = Math.min(position2, Math.max(BunnyTimeBar.b(view), 0L))
                BunnyTimeBar.d(view, position2)
            }
        }
    }

    override fun onScrubStart(timeBar: ScrubBar, position: Long) {
        when(mode) {
            0 -> {
                view as BunnyPlayerView
                view.h(view.g())
                // 120000 ms keeps the controller up during a long scrub, until stop lowers the
                // timeout to 2000 ms.
                view.setControllerShowTimeoutMs(
                    120.seconds.inWholeMilliseconds.toInt()
                )
            }
            else -> {
                view as BunnyTimeBar
                var position2:Long = 0
                if (position > 0) {
                    position2 = position
                }
                // Same clamp as in onScrubMove; the result then goes to c instead of d.
                position2 = Math.min(position2, Math.max(BunnyTimeBar.b(view), 0L))
                BunnyTimeBar.c(view, position2)
            }
        }
    }


}
