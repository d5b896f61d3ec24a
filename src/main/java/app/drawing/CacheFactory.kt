/*
 * Builds one drawable from a view's border and background colour and sets it as the view's
 * background.
 */
package app.drawing

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import app.model.BorderStyle
import app.model.Color
import views.ClippableView

/** Draws a banner view's border and background behind its content. */
object CacheFactory {

    /**
     * Lays a shape with [border]'s corners, filled with [color] (transparent when null), over the
     * view's [background]; a view that clips its content gets the same corners. With no border
     * the colour alone is laid over the background; with neither the view is left as it is.
     */
    @JvmStatic
    fun applyBorder(view: View, background: Drawable?, border: BorderStyle?, color: Color?) {
        // Converts dp to pixels with the view's display metrics. For example, 8dp at density 2
        // becomes 16.
        val toPx: (Int) -> Number = { dp ->
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics)
        }
        val overlay: Drawable = if (border != null) {
            val shape = GradientDrawable()
            // When computeRadii returns null, the shape keeps square corners.
            border.computeRadii(toPx)?.let { shape.cornerRadii = it }
            // A null colour becomes 0, which leaves a transparent shape showing only the
            // background beneath.
            shape.setColor(color?.argb ?: 0)
            // Only views that clip their content get the border's corners applied to their
            // content.
            if (view is ClippableView) border.applyTo(view, toPx)
            shape
        } else if (color != null) {
            ColorDrawable(color.argb)
        } else {
            return
        }
        // The layers are drawn in array order, so the overlay sits on top of the background.
        view.background = if (background != null) LayerDrawable(arrayOf(background, overlay)) else overlay
    }
}
