/*
 * Reusable cursor over a byte array. reset points it at a new array and limit, setPosition and
 * skipBytes move it within 0 to limit, and readInt reads four bytes big-endian.
 */
package mediautil

/** Reads big-endian values from a byte array between [position] and a limit. */
class ByteReader {
    var data = ByteArray(0)
        private set
    var position = 0
        private set
    private var limit = 0

    /** Reads [newData] up to [newLimit], from the start. */
    fun reset(newData: ByteArray, newLimit: Int) {
        data = newData
        limit = newLimit
        position = 0
    }

    fun setPosition(newPosition: Int) {
        require(newPosition in 0..limit) { "Position $newPosition outside 0..$limit" }
        position = newPosition
    }

    fun bytesLeft() = limit - position

    fun readInt(): Int {
        // Reads the most significant byte first, so bytes 00 00 01 02 give 258. Each byte is
        // masked, so a negative byte adds only its low eight bits.
        val value = ((data[position].toInt() and 0xFF) shl 24) or ((data[position + 1].toInt() and 0xFF) shl 16) or
            ((data[position + 2].toInt() and 0xFF) shl 8) or (data[position + 3].toInt() and 0xFF)
        position += 4
        return value
    }

    fun skipBytes(count: Int) {
        setPosition(position + count)
    }
}
