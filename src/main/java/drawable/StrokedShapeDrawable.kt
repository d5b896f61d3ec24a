/*
 * Builds a GradientDrawable whose corner radii come from the four corners of a ShapeModel, filled
 * and stroked with ColorStateLists. Stroke width and stroke colour are kept in fields, so setting
 * either one applies the whole stroke again with the other's last value.
 */
package drawable

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import shapes.ShapeModel

/** A shape drawn with the corners of [shape], a fill and a stroke, each by state. */
class StrokedShapeDrawable(shape: ShapeModel) : GradientDrawable() {
    private var strokeWidth = 0f
    private var strokeColor: ColorStateList? = null

    init {
        // The array holds an x and a y radius per corner: top left, top right, bottom right,
        // bottom left. Each corner's size fills both, so corners are circular arcs.
        cornerRadii = floatArrayOf(
            shape.topLeftCorner.size, shape.topLeftCorner.size,
            shape.topRightCorner.size, shape.topRightCorner.size,
            shape.bottomRightCorner.size, shape.bottomRightCorner.size,
            shape.bottomLeftCorner.size, shape.bottomLeftCorner.size,
        )
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        // Before any stroke colour is set, the fill colour is used, then a list of colour 0. The
        // width is truncated: 1.7f strokes 1 pixel.
        setStroke(width.toInt(), strokeColor ?: color ?: ColorStateList.valueOf(0))
    }

    fun setStrokeColor(colors: ColorStateList) {
        strokeColor = colors
        setStroke(strokeWidth.toInt(), colors)
    }

    fun setFillColor(colors: ColorStateList) {
        color = colors
    }
}
