/*
 * Callback contract for player parts that receive a registered broadcast.
 */
package mediacore

/** A part of a player that reacts to a broadcast it registered for. */
interface PlayerComponent {
    fun onBroadcast()
}
