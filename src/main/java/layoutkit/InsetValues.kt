package layoutkit

/** Insets in pixels on each side of a window (system bars, display cut-outs). */
data class InsetValues(val start: Int, val top: Int, val end: Int, val bottom: Int)
