package layout

/** A laid-out width and height. */
data class LayoutSize(val width: Int, val height: Int)
