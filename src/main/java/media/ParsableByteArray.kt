/*
 * Byte cursor over data whose setPosition and skipBytes keep the position within 0 to limit.
 */
package media

/** Reads bytes from [data] one after another, from [position] up to [limit]. */
class ParsableByteArray(@JvmField var data: ByteArray, @JvmField var limit: Int = data.size) {
    @JvmField
    var position = 0

    fun bytesLeft() = limit - position

    /**
     * Masking with 0xff makes bytes read as 0 to 255, so a stored -1 reads as 255.
     */
    fun readUnsignedByte(): Int = data[position++].toInt() and 0xff

    fun skipBytes(count: Int) {
        setPosition(position + count)
    }

    fun setPosition(newPosition: Int) {
        // position may equal limit, which means nothing is left. skipBytes with a negative count
        // moves back under the same check.
        require(newPosition in 0..limit) { "position $newPosition out of 0..$limit" }
        position = newPosition
    }

    fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, buffer, offset, length)
        position += length
    }
}
