/*
 * Declares the two player events listeners receive: first frame rendered and new cues.
 */
package player

/** Told of a player's events. */
interface PlayerListener {
    fun onRenderedFirstFrame()

    fun onCues(cues: Cues)
}
