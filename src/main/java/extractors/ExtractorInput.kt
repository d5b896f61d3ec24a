/*
 * Wraps a DataReader and keeps position in step with the bytes read.
 */
package extractors

import datasource.DataReader

/**
 * Input of an extractor read from [dataReader], starting at [position] of a stream of [length]
 * bytes (-1 when unknown); [peekBufferPosition] is how far it has been peeked past position.
 */
class ExtractorInput(private val dataReader: DataReader?, var position: Long, val length: Long) {
    var peekBufferPosition = 0

    /** Reads up to [length] bytes into [buffer]; -1 at the end. */
    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // With no reader, every read reports end of input.
        val reader = dataReader ?: return -1
        val count = reader.read(buffer, offset, length)
        // Only positive counts move position, so 0 or -1 leave it unchanged; reading 100 bytes at
        // 500 moves it to 600.
        if (count > 0) position += count
        return count
    }
}
