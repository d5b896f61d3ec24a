/*
 * consume looks the stream id up in payloadReaders and forwards the packets only when the entry is
 * a SectionPacketReader. Entries of any other type take no packets through this path.
 */
package ts

import android.util.SparseArray

/**
 * Reads an MPEG transport stream: a reader per stream id in [payloadReaders], and the count of
 * program maps still to be read. In [mode] 2 (HLS) the program association reader stays.
 */
class TransportStreamExtractor(@JvmField val mode: Int) {
    @JvmField
    val payloadReaders = SparseArray<Any>()

    @JvmField
    var remainingPmtCount = 0

    /** Gives the packets of stream id [pid] to its reader; false when it has none. */
    fun consume(pid: Int, packets: media.ParsableByteArray): Boolean {
        // A missing entry and a reader of another type both return false without consuming
        // anything.
        val reader = payloadReaders.get(pid) as? SectionPacketReader ?: return false
        reader.consume(packets)
        return true
    }
}
