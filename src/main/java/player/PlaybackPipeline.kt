/*
 * Groups a player's renderer slots, fixed in number, with its analytics collector.
 */
package player

import app.dispatch2.AnalyticsCollector

/** A player's renderers, by index, and the collector their events are reported through. */
class PlaybackPipeline(
    @JvmField val analyticsCollector: AnalyticsCollector,
    @JvmField val renderers: Array<RendererHolder>,
) {
    /** One renderer slot: the [renderer] and whether it is enabled now. */
    class RendererHolder(@JvmField val renderer: Any) {
        /**
         * Starts false for every slot when created.
         */
        @JvmField
        var enabled = false
    }
}
