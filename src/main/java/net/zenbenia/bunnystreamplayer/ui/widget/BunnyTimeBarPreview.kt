/*
 * Inflates the preview layout into itself on construction, so its child views exist before any
 * view finder looks them up. The companion's static call hides a given preview.
 */
package net.zenbenia.bunnystreamplayer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.zenbenia.bunnystreamplayer.R as BunnyR

/**
 * The preview above the player's time bar: the thumbnail of the scrubbed position and its time.
 * Its views are looked up through player.controls.PreviewViewFinder.
 */
open class BunnyTimeBarPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(BunnyR.layout.bunny_time_bar_preview, this, true)
    }

    companion object {
        /** Read by the preview's view finders before each lookup; reading it loads this class. */
        @JvmField
        val R = 0

        /** Hides the preview (scrubbing ended). */
        @JvmStatic
        fun d(preview: BunnyTimeBarPreview) {
            // GONE also gives up the preview's space in the layout until it is shown again.
            preview.visibility = GONE
        }
    }
}
