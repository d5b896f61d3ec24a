/*
 * Packs the raw bits of two floats into one long, x high and y low, and adds offsets axis by axis.
 * For example, start (10, 20) moved by (5, -4) unpacks, sums and repacks to the target (15, 16).
 */
package debugevents

/**
 * A drag of the debugger's panel: from [start] by [dragAmount], both packed offsets (x float in
 * the high half, y float in the low half).
 */
data class MoveEvent(val start: Long, val dragAmount: Long) {
    /** Where the panel ends up: [start] moved by [dragAmount], packed the same way. */
    val target: Long
        get() = pack(x(start) + x(dragAmount), y(start) + y(dragAmount))

    companion object {
        @JvmStatic
        fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        @JvmStatic
        fun y(packed: Long): Float = Float.fromBits(packed.toInt())

        // Masking y to its low 32 bits keeps the sign extension of a negative y's bits from
        // overwriting x.
        @JvmStatic
        fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
