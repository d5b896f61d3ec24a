package net.zenbenia.bunnystreamplayer.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import Dk.BunnyPlayerImpl
import app.player.BunnyVideoController

/** The player's view: the video with its controls, among them the position and duration text. */
open class BunnyPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val progressText = TextView(context).also { addView(it) }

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

    /** Shows the player's position and length ("" with no player). */
    fun updateProgress() {
        val player = bunnyPlayer
        progressText.text = if (player == null) "" else
            BunnyVideoController.formatPosition(player.currentPosition) + " / " + BunnyVideoController.formatPosition(player.duration)
    }

    companion object {
        /** Read by the control finders (player.controls.PlayerViewFinder) before each lookup; reading it loads this class. */
        @JvmField
        val S0 = 0
    }
}
