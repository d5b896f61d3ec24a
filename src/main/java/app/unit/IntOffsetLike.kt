package app.unit

/** The bounds of an anchor in whole pixels. */
data class IntOffsetLike(val left: Int, val top: Int, val right: Int, val bottom: Int)
