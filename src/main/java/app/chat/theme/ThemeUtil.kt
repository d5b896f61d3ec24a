/*
 * Loads a drawable and mutates it, so that the tint set on it does not reach other users of the
 * same resource, then tints it.
 */
package app.chat.theme

import android.content.Context
import android.graphics.drawable.Drawable

/** Drawables of the chat's screens in the colours the screen gives them. */
object ThemeUtil {
    /** The drawable, a copy of its own, tinted in the colour. */
    @JvmStatic
    fun getTintedDrawable(context: Context, drawableRes: Int, color: Int): Drawable {
        val drawable = context.getDrawable(drawableRes)!!.mutate()
        drawable.setTint(color)
        return drawable
    }
}
