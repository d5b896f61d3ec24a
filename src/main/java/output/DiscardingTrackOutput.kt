/*
 * Skipping moves the buffer's position past the sample, so the caller's next read starts after it.
 */
package output

import media.ParsableByteArray

/** A track output that skips all it is given. */
class DiscardingTrackOutput : TrackOutput {
    override fun sampleData(data: ParsableByteArray, length: Int) {
        data.skipBytes(length)
    }
}
