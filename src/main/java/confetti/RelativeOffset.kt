package confetti

/** Where confetti starts: a fraction of the view's width across (0 left, 1 right) and height down (y). */
data class RelativeOffset(val x: Double, val y: Double = x)
