/*
 * Holds an int colour and a blend mode, and builds a new platform PorterDuff colour filter from
 * them on each call.
 */
package app.graphics

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** A colour laid over an image with a blend mode. */
data class TintFilter(val color: Int, val mode: PorterDuff.Mode) {
    fun toColorFilter(): ColorFilter = PorterDuffColorFilter(color, mode)
}
