package output

/** Receives the tracks an extractor finds in a stream. */
interface ExtractorOutput {
    /** The output for track [id] of [type]. */
    fun track(id: Int, type: Int): TrackOutput
}
