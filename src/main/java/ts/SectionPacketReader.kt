/*
 * Passes each buffer straight to reader, with no buffering and no checks.
 */
package ts

import media.ParsableByteArray

/** Hands the sections that arrive on one stream id to [reader]. */
class SectionPacketReader(@JvmField val reader: SectionPayloadReader) {
    fun consume(data: ParsableByteArray) {
        reader.consume(data)
    }
}
