/*
 * Parses the start of one program's map section, keeping its program number and lowering the
 * extractor's count of program maps still awaited.
 */
package pmt

import media.ParsableByteArray
import media.TimestampAdjuster
import output.ExtractorOutput
import ts.SectionPayloadReader
import ts.TrackIdSource
import ts.TransportStreamExtractor

/**
 * Reads the program map of one program (on stream id [pid]): once its section is read, the
 * extractor has one program map fewer to wait for.
 */
class PmtSectionReader(private val extractor: TransportStreamExtractor, @JvmField val pid: Int) : SectionPayloadReader {
    @JvmField
    var programNumber = -1

    /** Where the program's tracks go; set by init. */
    @JvmField
    var output: ExtractorOutput? = null

    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idSource: TrackIdSource) {
        this.output = output
    }

    override fun consume(packets: ParsableByteArray) {
        // Table id 2 is a program map; other tables are left alone.
        if (packets.readUnsignedByte() != 2) return
        // Skips the two bytes between the table id and the program number.
        packets.skipBytes(2)
        // Big-endian: bytes 0x01 and 0x02 give 258.
        programNumber = (packets.readUnsignedByte() shl 8) or packets.readUnsignedByte()
        // Each map section consumed lowers the count by one, never below zero.
        if (extractor.remainingPmtCount > 0) {
            extractor.remainingPmtCount--
        }
    }
}
