/*
 * Lays out a FrameLayout holding the position text, the time bar and the bar's preview, and tracks
 * whether the controls are up. Assigning a player, or calling updateProgress, copies the player's
 * length and position onto the bar and into the text; nothing here refreshes them on its own. h
 * shows the controls and schedules a hide on the main thread, g decides whether they should stay,
 * and setControllerShowTimeoutMs applies a new timeout to controls already shown.
 */
package net.zenbenia.bunnystreamplayer.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import Dk.BunnyPlayerImpl
import app.player.BunnyVideoController
import net.zenbenia.bunnystreamplayer.R as BunnyR
import player.controls.TimeBarListener

/** The player's view: the video with its controls, among them the position and duration text. */
open class BunnyPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Added first, so the preview and the bar, added later, draw above it.
     */
    private val progressText = TextView(context).also { addView(it) }

    /**
     * The time bar along the bottom (a 24 dp strip), its preview just above it: scrubbing it seeks the
     * player, the controls staying up meanwhile, and moves the preview with the finger.
     */
    val timeBar = BunnyTimeBar(context).also { bar ->
        bar.id = BunnyR.id.control_seek_bar
        val preview = BunnyTimeBarPreview(context).apply { id = BunnyR.id.time_bar_preview_container; visibility = GONE }
        // Linking the preview lets the companion helpers of the bar show and move it.
        bar.y0 = preview
        addView(preview, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply { bottomMargin = bar.g(24) })
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, bar.g(24), Gravity.BOTTOM))
        // Both listeners hear every scrub, in the order they were added.
        bar.addListener(TimeBarListener(this, 0))
        bar.addListener(TimeBarListener(bar, 1))
    }

    /** Colour of the position and duration text beside the time bar. */
    var progressTextColor: Int = Color.WHITE
        set(value) {
            field = value
            progressText.setTextColor(value)
        }

    /** The player whose video this view shows; its position and length show beside the time bar. */
    var bunnyPlayer: BunnyPlayerImpl? = null
        set(value) {
            field = value
            updateProgress()
        }

    /** Shows the player's position and length ("" with no player), in the text and on the time bar. */
    fun updateProgress() {
        val player = bunnyPlayer
        // With no player both values are 0, so the bar refuses touches and draws an empty track.
        timeBar.duration = player?.duration ?: 0L
        timeBar.setPosition(player?.currentPosition ?: 0L)
        // The position and the length are joined with " / ".
        progressText.text = if (player == null) "" else
            BunnyVideoController.formatPosition(player.currentPosition) + " / " + BunnyVideoController.formatPosition(player.duration)
    }

    fun getPlayer(): BunnyPlayerImpl? = bunnyPlayer

    private var showTimeoutMs = 5000

    /** Whether the controls are shown. */
    var isControllerVisible = false
        private set

    private val hideController = Runnable { isControllerVisible = false }
    private val controllerHandler = Handler(Looper.getMainLooper())

    /** How long the controls stay once shown, ms (0 or less: they stay); shown controls hide that long from now. */
    fun setControllerShowTimeoutMs(timeoutMs: Int) {
        showTimeoutMs = timeoutMs
        // A new timeout takes effect at once: while playing, the hide is rescheduled from now.
        if (isControllerVisible) h(g())
    }

    /** Whether shown controls are to stay: while nothing plays. */
    fun g(): Boolean = bunnyPlayer?.isPlaying != true

    /** Shows the controls; unless [showIndefinitely], they hide after the show timeout. */
    fun h(showIndefinitely: Boolean) {
        isControllerVisible = true
        // Dropping any pending hide first keeps an older timer from cutting the new period short.
        controllerHandler.removeCallbacks(hideController)
        // With 5000 ms, the controls hide 5 s after h(false); a timeout of 0 or less keeps them
        // up.
        if (!showIndefinitely && showTimeoutMs > 0) {
            controllerHandler.postDelayed(hideController, showTimeoutMs.toLong())
        }
    }

    companion object {
        /** Read by the control finders (player.controls.PlayerViewFinder) before each lookup; reading it loads this class. */
        @JvmField
        val S0 = 0
    }
}
