/*
 * dispatch calls onCues on each listener in the order forEach visits them; owner is not used by
 * dispatch.
 */
package events

import player.Cues
import player.PlayerListeners

/** Hands events from a player's components to its [owner]. */
class ListenerBridge(val owner: Any) {
    companion object {
        /** Hands [cues] to every player listener. */
        @JvmStatic
        fun dispatch(listeners: PlayerListeners, cues: Cues) {
            listeners.forEach { it.onCues(cues) }
        }
    }
}
