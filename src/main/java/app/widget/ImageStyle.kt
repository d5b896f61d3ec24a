/*
 * Builds a new solid colour drawable on every call; a disabled one gets alpha 97 of 255, about 38
 * percent opacity.
 */
package app.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** A style of image: a solid colour, dimmed when disabled. */
class ImageStyle(@JvmField val color: Int) {
    fun createDrawable(context: Context, flags: Int, enabled: Boolean): Drawable? =
        ColorDrawable(color).also { if (!enabled) it.alpha = 97 }
}
