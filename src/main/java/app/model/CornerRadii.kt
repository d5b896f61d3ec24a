package app.model

/**
 * Per-corner radii. Values are raw numbers; [toRadii] converts them to pixels.
 */
class CornerRadii(
    val topLeft: Int?,
    val topRight: Int?,
    val bottomLeft: Int?,
    val bottomRight: Int?
) {
    /**
     * Convert corner values to an 8-float pixel radii array, two entries per corner in the
     * order top-left, top-right, bottom-right, bottom-left. Unset corners stay 0.
     *
     * @param toPxConverter converts a stored number to pixels
     */
    fun toRadii(toPxConverter: (Int) -> Number): FloatArray {
        // Corners are stored in the order top-left, top-right, bottom-right, bottom-left, which is
        // not the constructor's order. Unset corners stay 0f.
        val radii = FloatArray(8)
        // Example: topLeft = 4 with a converter returning 8 sets radii[0] and radii[1] to 8f.
        topLeft?.let { r -> val v = toPxConverter(r).toFloat(); radii[0] = v; radii[1] = v }
        topRight?.let { r -> val v = toPxConverter(r).toFloat(); radii[2] = v; radii[3] = v }
        bottomRight?.let { r -> val v = toPxConverter(r).toFloat(); radii[4] = v; radii[5] = v }
        bottomLeft?.let { r -> val v = toPxConverter(r).toFloat(); radii[6] = v; radii[7] = v }
        return radii
    }
}
