/*
 * Bit-level cursor over a byte array, positioned by byte and read in counts of bits.
 */
package media

/** Reads bits from [data], most significant bit of each byte first. */
class ParsableBitArray(@JvmField val data: ByteArray) {
    private var bitPosition = 0

    /** Moves to the start of the given byte. */
    fun setPosition(bytePosition: Int) {
        bitPosition = bytePosition * 8
    }

    fun skipBits(count: Int) {
        bitPosition += count
    }

    /** Reads [count] bits (up to 32) as a number. */
    fun readBits(count: Int): Int {
        var value = 0
        for (i in 0 until count) {
            // bitPosition shr 3 gives the byte index, and the low three bits give the bit within
            // that byte. Example: with data[0] = 0xA0, readBits(3) reads 1, 0 and 1, giving 5.
            // Beyond 32 bits, earlier bits are shifted out of the Int.
            val byte = data[bitPosition shr 3].toInt()
            val bit = (byte shr (7 - (bitPosition and 7))) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
