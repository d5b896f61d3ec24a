package app.geometry

/** A rectangle by its edges. */
data class RectHolder(val left: Float, val top: Float, val right: Float, val bottom: Float)
