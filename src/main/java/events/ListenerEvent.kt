/*
 * invoke calls onRenderedFirstFrame whatever kind holds.
 */
package events

import player.PlayerListener

/**
 * An event handed to each player listener. [kind] is the event: 29, the only one the code sends,
 * is the first frame rendered.
 */
class ListenerEvent(@JvmField val kind: Int) {
    fun invoke(listener: PlayerListener) {
        listener.onRenderedFirstFrame()
    }
}
