/*
 * Collects written bytes in one growing array and hands back a trimmed copy.
 */
package buffers

/** A byte buffer that starts at [capacity] bytes and grows as it is written. */
class SizedBuffer(capacity: Int) {
    private var bytes = ByteArray(capacity)

    var size = 0
        private set

    fun write(data: ByteArray) {
        if (size + data.size > bytes.size) {
            // Grows to double the size or to the needed size, whichever is larger: 4 bytes holding
            // 3, writing 10, grows to 13.
            bytes = bytes.copyOf(maxOf(bytes.size * 2, size + data.size))
        }
        System.arraycopy(data, 0, bytes, size, data.size)
        size += data.size
    }

    fun toByteArray(): ByteArray = bytes.copyOf(size)
}
