/*
 * Does offset arithmetic on packed longs: each operation unpacks x and y, combines them as floats
 * and repacks them with pack(). Float rules hold, so dividing by 0f yields infinite or NaN parts.
 */
package geometry

/** An offset packed into one long: x's float bits in the high 32 bits, y's in the low. */
class OffsetHolder(@JvmField val packed: Long) {
    companion object {
        private fun x(offset: Long): Float = java.lang.Float.intBitsToFloat((offset shr 32).toInt())

        private fun y(offset: Long): Float = java.lang.Float.intBitsToFloat(offset.toInt())

        private fun pack(x: Float, y: Float): Long =
            (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)

        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

        @JvmStatic
        fun times(offset: Long, factor: Float): Long = pack(x(offset) * factor, y(offset) * factor)

        @JvmStatic
        fun div(offset: Long, divisor: Float): Long = pack(x(offset) / divisor, y(offset) / divisor)

        /** The offset's length. */
        @JvmStatic
        fun distance(offset: Long): Float = Math.hypot(x(offset).toDouble(), y(offset).toDouble()).toFloat()
    }
}
