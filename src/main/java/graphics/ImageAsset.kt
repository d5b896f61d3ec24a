/*
 * Declares one fill source that is applied to a paint at an alpha.
 */
package graphics

import android.graphics.Paint

/** What an area is painted with: a colour or an image, applied to a paint at an alpha. */
fun interface ImageAsset {
    fun applyTo(paint: Paint, alpha: Float)
}
