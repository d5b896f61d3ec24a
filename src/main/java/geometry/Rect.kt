package geometry

/** A rectangle in float coordinates. */
data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)
