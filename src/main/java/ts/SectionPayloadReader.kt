/*
 * init gives the reader a timestamp adjuster, an output, and a TrackIdSource that numbers its
 * tracks.
 */
package ts

import media.ParsableByteArray
import media.TimestampAdjuster
import output.ExtractorOutput

/** Reads the sections (program tables) carried by packets of one transport stream id. */
interface SectionPayloadReader {
    fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idSource: TrackIdSource)

    /** Reads one whole section. */
    fun consume(packets: ParsableByteArray)
}
