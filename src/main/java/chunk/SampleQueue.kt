/*
 * Collects one track's sample bytes in memory: each sampleData call reads exactly length bytes
 * from data and appends them, and readAll returns a copy of everything so far.
 */
package chunk

import media.ParsableByteArray
import output.TrackOutput
import java.io.ByteArrayOutputStream

/** Keeps the sample data written to one track until it is read. */
class SampleQueue : TrackOutput {
    private val buffer = ByteArrayOutputStream()

    override fun sampleData(data: ParsableByteArray, length: Int) {
        val bytes = ByteArray(length)
        data.readBytes(bytes, 0, length)
        // Nothing is ever cleared, so each readAll returns all data since the first write.
        buffer.write(bytes)
    }

    /** The data written so far, in order. */
    fun readAll(): ByteArray = buffer.toByteArray()
}
