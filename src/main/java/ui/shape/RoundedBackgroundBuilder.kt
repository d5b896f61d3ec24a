/*
 * Builds a rounded-rectangle background Drawable from a fill color, dp-based stroke and radius
 * settings, and an optional ripple color. Callers set the fields first and then call build(). It
 * converts dp to pixels for the current display, fills per-corner radii from cornerMask, and
 * returns the gradient alone or wrapped in a ripple.
 */
package ui.shape

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue

class RoundedBackgroundBuilder(val context: Context) {
    var fillColor = 0
    var rippleColor: Int? = null
    var strokeWidth = 0
    var strokeColor: Int? = null
    var cornerRadius = 0f

    // Bits: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left.
    var cornerMask = 0

    /**
     * Builds the drawable described by this builder instance.
     *
     * When [rippleColor] is absent this returns a plain [GradientDrawable]. When present it wraps
     * the gradient background inside a [RippleDrawable] whose mask uses the same rounded corners.
     */
    fun build(): Drawable {
        val dm = context.resources.displayMetrics
        // The stroke is rounded to whole pixels; for example, a strokeWidth of 2 at density 1.5
        // gives 3 px.
        val widthPx =
            Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth.toFloat(), dm))
        // When no stroke color is set, the fill color is used, so any stroke blends into the fill.
        val strokeColorResolved: Int = strokeColor ?: fillColor
        val radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, dm)

        // Holds an x/y radius pair per corner in the order top-left, top-right, bottom-right,
        // bottom-left; for example, cornerMask 5 (1+4) rounds only the top-left and bottom-right,
        // and the other pairs stay 0.
        val radii = FloatArray(8)
        when {
            (cornerMask and 1) == 1 -> {
                radii[0] = radiusPx
                radii[1] = radiusPx
            }
        }
        when {
            (cornerMask and 2) == 2 -> {
                radii[2] = radiusPx
                radii[3] = radiusPx
            }
        }
        when {
            (cornerMask and 4) == 4 -> {
                radii[4] = radiusPx
                radii[5] = radiusPx
            }
        }
        when {
            (cornerMask and 8) == 8 -> {
                radii[6] = radiusPx
                radii[7] = radiusPx
            }
        }

        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = radii
            setColor(fillColor)
            setStroke(widthPx, strokeColorResolved)
        }

        return rippleColor?.let { ripple ->
            RippleDrawable(
                ColorStateList.valueOf(ripple),
                background,
                ShapeDrawable(RoundRectShape(radii, null, null))
            )
        } ?: background
    }
}
