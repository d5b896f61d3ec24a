/*
 * Restyles a BunnyVideoController from a PlayerConfig each time its view tree finishes a layout
 * pass. It hides disabled controls, applies tints, recolors the position and duration texts, then
 * applies the progress bar style. A shared BooleanRef guard skips calls that arrive while a pass
 * is still running.
 */
package app.player2

import android.view.ViewTreeObserver
import app.player.BunnyVideoController
import kotlin.jvm.internal.Ref
import player.VideoPlayer

/**
 * Re-applies the styling described by [state] to [view] on each layout pass.
 */
class PlayerLayoutListener(
    val guard: Ref.BooleanRef,
    val player: VideoPlayer,
    val view: BunnyVideoController,
    val state: PlayerConfig,
    val seekPosition: Int?
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Prevent re-entrant layout dispatches from stacking work.
        if (guard.element) return
        // The guard is set before any styling because these view changes can trigger another
        // layout dispatch; the finally clears it even if a step throws.
        guard.element = true
        try {
            VideoPlayer.Companion.hideDisabledControls(view, state)

            if (seekPosition != null) VideoPlayer.Companion.tintViews(seekPosition, view)
            state.buttonTint?.let { VideoPlayer.Companion.applyButtonTint(it.toInt(), view) }
            state.textColor?.let {
                val color = it.toInt()
                VideoPlayer.Companion.setTextColorById(view, color, "exo_position")
                VideoPlayer.Companion.setTextColorById(view, color, "exo_duration")
                VideoPlayer.Companion.setTextColorById(
                    view,
                    color,
                    "position_duration_divider"
                )
            }

            player.applyProgressBarStyle(view, state)
        } finally {
            guard.element = false
        }
    }
}
