package app.model

import android.os.Build
import corner.CornerSize
import shapes.ShapeModel
import views.ClippableView

/**
 * Border style. Raw number values are resolved to pixels with the converter passed
 * to each method.
 */
class BorderStyle(
    val radius: Int?,
    val radiusSecondary: Int?,
    val options: CornerStyle?,
    val corners: CornerRadii?,
    /** The width of the border's stroke in dp (null for none). */
    val strokeWidth: Int? = null,
    /** The colour of the border's stroke (null for none). */
    val strokeColor: model.ColorSelector? = null,
) {
    /**
     * Apply border style to a [ClippableView].
     *
     * @param toPxConverter converts a stored number to pixels
     */
    fun applyTo(view: ClippableView, toPxConverter: (Int) -> Number) {
        // When corners is set, radius is ignored even if it is also set. With neither one set, the
        // view is left unchanged.
        corners?.let { c ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // R is API 30.
                view.setClipPathBorderRadius(c.toRadii(toPxConverter))
            } else {
                // Before API 30 a single radius, picked from the set corners, is used.
                val anyValue = listOfNotNull(c.topLeft, c.topRight, c.bottomLeft, c.bottomRight).firstOrNull()
                view.setClipPathBorderRadius(if (anyValue != null) toPxConverter(anyValue).toFloat() else 0f)
            }
        } ?: run {
            radius?.let { view.setClipPathBorderRadius(toPxConverter(it).toFloat()) }
        }
    }

    /**
     * Apply border style to a [ShapeModel].
     *
     * @param toPxConverter converts a stored number to pixels
     * @return true if border was applied, false if no border settings set
     */
    fun applyToShape(shape: ShapeModel, toPxConverter: (Int) -> Number): Boolean {
        // Corners take precedence over radius
        if (corners != null) {
            // Corners left null keep the shape's existing corner size.
            val c = corners
            // Converting to Int first truncates the value. Example: 2.75 px becomes 2f.
            c.topLeft?.let { shape.topLeftCorner = CornerSize(toPxConverter(it).toInt().toFloat()) }
            c.topRight?.let { shape.topRightCorner = CornerSize(toPxConverter(it).toInt().toFloat()) }
            c.bottomLeft?.let { shape.bottomLeftCorner = CornerSize(toPxConverter(it).toInt().toFloat()) }
            c.bottomRight?.let { shape.bottomRightCorner = CornerSize(toPxConverter(it).toInt().toFloat()) }
        } else {
            radius?.let { shape.setAllCorners(toPxConverter(it).toInt()) }
        }
        // This returns true when corners is set even if all four of its values are null, although
        // no shape corner changes then.
        return radius != null || corners != null
    }

    /**
     * Compute an 8-float radii array for Path-based rendering.
     *
     * @param toPxConverter converts a stored number to pixels
     * @return radii array, or null if no border settings set
     */
    fun computeRadii(toPxConverter: (Int) -> Number): FloatArray? {
        return when {
            corners != null -> corners.toRadii(toPxConverter)
            // The converter is called once for each of the 8 entries. Example: a radius that
            // converts to 6 gives eight entries of 6f.
            radius != null -> FloatArray(8) { toPxConverter(radius).toFloat() }
            else -> null
        }
    }

    /** Sets the corners of the shape [builder] makes, in pixels from [transform]. */
    fun applyCorners(builder: selector.ShapeModelBuilder, transform: (Int) -> Number): Boolean =
        applyToShape(builder.shape, transform)

    /** Clips [view] to the border's corners, in pixels from [transform]. */
    fun applyClipping(view: ClippableView, transform: (Int) -> Number) = applyTo(view, transform)
}
