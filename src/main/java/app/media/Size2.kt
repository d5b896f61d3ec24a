package app.media

/** A frame size in pixels. */
data class Size2(val width: Int, val height: Int)
