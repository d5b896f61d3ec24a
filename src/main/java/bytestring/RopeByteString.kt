/*
 * Joins two byte strings without copying. It tracks total length and depth so callers can tell
 * whether the tree stayed shallow for its size.
 */
package bytestring

/**
 * A byte string made of [left] followed by [right]. A rope of depth d is balanced when it holds at
 * least [MIN_LENGTH_BY_DEPTH][d] bytes (the lengths grow as the Fibonacci numbers do).
 */
class RopeByteString(@JvmField val left: ByteString, @JvmField val right: ByteString) : ByteString() {
    @JvmField
    val totalLength: Int = left.size() + right.size()
    /**
     * Depth is one more than the deeper child, so two flat children give depth 1.
     */
    private val depth: Int = maxOf(left.treeDepth(), right.treeDepth()) + 1

    override fun size(): Int = totalLength

    override fun byteAt(index: Int): Byte {
        if (index < 0 || index >= totalLength) throw IndexOutOfBoundsException("Index $index, size $totalLength")
        val leftLength = left.size()
        // With a left size of 3, index 5 reads right.byteAt(2).
        return if (index < leftLength) left.byteAt(index) else right.byteAt(index - leftLength)
    }

    /**
     * Depth 3 needs at least 3 bytes; depths past the end of the table need Int.MAX_VALUE.
     */
    override fun isBalanced(): Boolean = totalLength >= MIN_LENGTH_BY_DEPTH.getOrElse(depth) { Int.MAX_VALUE }

    override fun treeDepth(): Int = depth

    companion object {
        /** 1, 1, 2, 3, 5, ... up to the last that fits in an Int, then Int.MAX_VALUE. */
        @JvmField
        val MIN_LENGTH_BY_DEPTH: IntArray = run {
            val lengths = ArrayList<Int>()
            var f1 = 1
            var f2 = 1
            // Stops once the sum wraps to a negative number, so every positive Fibonacci value is
            // kept.
            while (f1 > 0) {
                lengths.add(f1)
                val next = f1 + f2
                f1 = f2
                f2 = next
            }
            lengths.add(Int.MAX_VALUE)
            lengths.toIntArray()
        }
    }
}
