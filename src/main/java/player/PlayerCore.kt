/*
 * Bundles the state a player's parts share, each core owning its own collector and listener list.
 */
package player

import app.dispatch2.AnalyticsCollector

/** A player's shared state: its analytics collector, its listeners and the current video output. */
class PlayerCore {
    /**
     * Created with the core, so collectors are never shared between cores.
     */
    @JvmField
    val analyticsCollector = AnalyticsCollector()

    @JvmField
    val listeners = PlayerListeners()

    /** The surface or view that video is rendered to now, or null. */
    @JvmField
    var videoOutput: Any? = null

    /** The player's state, changed on the player's own thread; null until playback is set up. */
    @JvmField
    var stateHandler: app.value.ValueHolder? = null
}
