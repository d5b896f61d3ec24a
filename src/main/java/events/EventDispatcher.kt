/*
 * The invoke operator lets callers write dispatcher(event).
 */
package events

import app.player2.PlayerEvent

/** Where a player manager's events go: the plugin hands one in that forwards them to the Dart side. */
fun interface EventDispatcher {
    operator fun invoke(event: PlayerEvent)
}
