/*
 * Extends ExtractorOutput, narrowing track to return a TrackSink and adding end-of-tracks and
 * seek-map calls.
 */
package extractor

import output.ExtractorOutput

/** Receives what an extractor finds: a sink per track, the end of the track list and the seek map. */
interface OutputSink : ExtractorOutput {
    override fun track(id: Int, type: Int): TrackSink

    fun endTracks()

    fun attachSeekMap(mapping: SeekMapping)
}
