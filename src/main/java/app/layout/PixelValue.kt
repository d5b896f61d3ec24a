package app.layout

/** A whole-pixel offset packed in one long: x in the high 32 bits, y in the low 32 bits. */
class PixelValue(@JvmField val packed: Long)
