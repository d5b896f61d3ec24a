/*
 * An interface that maps a track id and type to where its samples go.
 */
package extractors

/** Gives the output of track [id] of [type]. */
interface TrackOutputFactory {
    fun track(id: Int, type: Int): EventListenerRef
}
