package app.handler

/** Where a laid-out node stands: its packed size and the window position of a point in it. */
interface NodeCoordinates {
    /** The packed size: width in the high 32 bits, height in the low 32 bits. */
    fun size(): Long

    /** The window offset (packed floats) of [relative], an offset (packed floats) in the node. */
    fun localToWindow(relative: Long): Long
}
