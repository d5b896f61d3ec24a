/*
 * Ids start at firstTrackId and go up by trackIdIncrement each time, so 1 and 8 give 1, 9, 17.
 */
package ts

/** Hands out the ids of the tracks found in one program of a transport stream. */
class TrackIdSource(private val firstTrackId: Int, private val trackIdIncrement: Int) {
    private var nextTrackId = firstTrackId

    fun generateNewId(): Int = nextTrackId.also { nextTrackId += trackIdIncrement }
}
