/*
 * Reads the screen size in pixels from the application context's display metrics.
 */
package app.ui

import android.graphics.Point
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** Sizes of the screen the chat is shown on. */
object FontManager {
    /** The display's width and height in pixels, from the application's resources. */
    @JvmStatic
    fun getDisplaySize(): Point {
        // The size comes from the application's resources, not from an activity, so no activity
        // has to be at hand to call this.
        val metrics = MobilistenInitProvider.getApplicationContext().resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
