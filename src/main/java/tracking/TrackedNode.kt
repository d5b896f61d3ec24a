package tracking

/** A node whose bounds are tracked on screen: its id and its bounds (left, top, right, bottom). */
class TrackedNode(val id: Int, val left: Int, val top: Int, val right: Int, val bottom: Int)
