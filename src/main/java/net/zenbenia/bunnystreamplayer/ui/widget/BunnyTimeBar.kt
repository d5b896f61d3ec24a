package net.zenbenia.bunnystreamplayer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.player.BunnyVideoController
import kotlin.math.roundToInt
import net.zenbenia.bunnystreamplayer.R as BunnyR
import timebar.ScrubBar

/**
 * The player's time bar. Its sizes are given in dp and read in pixels through [g] (by
 * player.controls.TimeBarValueProvider). While the user scrubs, its preview [y0] shows the time under the finger.
 */
open class BunnyTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ScrubBar {

    /** The position shown, ms. */
    var shownPosition = 0L
        private set

    /** The length of the media, ms. */
    var duration = 0L

    /** The preview shown while scrubbing; none when null. */
    @JvmField
    var y0: BunnyTimeBarPreview? = null

    override fun setPosition(position: Long) {
        shownPosition = position
        invalidate()
    }

    /** dp in pixels at this screen's density. */
    fun g(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    companion object {
        /** Read by the bar's size providers before each read; reading it loads this class. */
        @JvmField
        val D0 = 0

        /** The bar's length, ms. */
        @JvmStatic
        fun b(bar: BunnyTimeBar): Long = bar.duration

        /** Shows the preview at [position]. */
        @JvmStatic
        fun c(bar: BunnyTimeBar, position: Long) {
            bar.y0?.visibility = VISIBLE
            d(bar, position)
        }

        /** Moves the preview to [position]: its time, above that point of the bar. */
        @JvmStatic
        fun d(bar: BunnyTimeBar, position: Long) {
            val preview = bar.y0 ?: return
            preview.findViewById<android.widget.TextView>(BunnyR.id.timeBarPreviewTimeText).text =
                BunnyVideoController.formatPosition(position)
            if (bar.duration > 0) {
                preview.translationX = bar.left + bar.width * position.toFloat() / bar.duration - preview.width / 2f
            }
        }
    }
}
