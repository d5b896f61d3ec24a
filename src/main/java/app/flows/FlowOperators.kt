/*
 * Turns an event channel into a flow and shares a flow in a scope. The SharingMode chosen decides
 * when sharing starts, and replay decides how many past values a new subscriber receives first.
 */
package app.flows

import app.channels.EventChannel
import app.scopes.WorkScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/** When a shared flow starts collecting its source. */
enum class SharingMode(val started: SharingStarted) {
    /**
     * Starts collecting the source as soon as the shared flow is created, before any subscriber
     * arrives.
     */
    DEFAULT_MODE(SharingStarted.Eagerly),
    /**
     * Starts collecting at the first subscriber and keeps collecting after that.
     */
    LAZY(SharingStarted.Lazily)
}

object FlowOperators {
    /** The channel's events as a flow; each event goes to one collector. */
    @JvmStatic
    fun toSharedSource(channel: EventChannel): Flow<Any?> = channel.channel.receiveAsFlow()

    /** Shares [source] in [scope] with [replay] past events given to each new subscriber. */
    @JvmStatic
    fun shareIn(source: Flow<Any?>, scope: WorkScope, mode: SharingMode, replay: Int): SharedFlow<Any?> =
        source.shareIn(scope, mode.started, replay)
}
