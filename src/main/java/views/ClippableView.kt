/*
 * Two overloads of one method let callers clip with a single radius or with per-corner radii.
 */
package views

/**
 * A view whose content is clipped to rounded corners: one radius for all corners, or eight radii,
 * two for each corner (BorderStyle sets them).
 */
interface ClippableView {
    fun setClipPathBorderRadius(radius: Float)

    fun setClipPathBorderRadius(radii: FloatArray?)
}
