package output

import media.ParsableByteArray

/** Where the samples of one track are written. */
interface TrackOutput {
    /** Takes the next [length] bytes of [data] as sample data. */
    fun sampleData(data: ParsableByteArray, length: Int)
}
