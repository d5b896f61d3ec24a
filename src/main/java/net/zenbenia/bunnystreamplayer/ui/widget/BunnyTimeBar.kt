package net.zenbenia.bunnystreamplayer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

/**
 * The player's time bar. Its sizes are given in dp and read in pixels through [g] (by
 * player.controls.TimeBarValueProvider).
 */
open class BunnyTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** dp in pixels at this screen's density. */
    fun g(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    companion object {
        /** Read by the bar's size providers before each read; reading it loads this class. */
        @JvmField
        val D0 = 0
    }
}
