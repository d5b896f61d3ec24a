/*
 * Stores chunk data as parallel arrays indexed by chunk number.
 */
package extractor

/**
 * The chunks of a stream, in order: [count] of them, each with its byte offset, size, duration and
 * start time in microseconds.
 */
class ChunkTable(
    @JvmField val offsets: LongArray,
    @JvmField val sizes: LongArray,
    @JvmField val durationsUs: LongArray,
    @JvmField val timesUs: LongArray,
) {
    /**
     * Counted from offsets alone; index i of each array describes chunk i.
     */
    @JvmField
    val count: Int = offsets.size
}
