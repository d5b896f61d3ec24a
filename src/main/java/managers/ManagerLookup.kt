/*
 * A fun interface, so a lambda over any registry can serve.
 */
package managers

import player.VideoPlayer

/** Finds the live player manager for a player id, or null while none is registered. */
fun interface ManagerLookup {
    fun getManager(playerId: Int): VideoPlayer?
}
