package layout

/** A resolved layout: [start] and [end] in pixels, and whether they crossed. */
data class LayoutResult(val start: Int, val end: Int, val crossed: Boolean)
