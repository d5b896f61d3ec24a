package spacing

/** Padding on each side, in dp. */
data class PaddingSpec(val start: Float, val top: Float, val end: Float, val bottom: Float)
