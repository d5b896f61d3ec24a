package app.layout

/** A measured size packed in one long: the width in the high 32 bits, the height in the low 32 bits. */
class TextPadding(@JvmField val packed: Long)
