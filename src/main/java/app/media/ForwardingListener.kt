/*
 * Only holds the chain: each source's listener reaches the owner, and the owner's eventListener is
 * the one callback that every source shares.
 */
package app.media

import app.source.PeriodId

/** Forwards a media source's events to the event listener of the list that owns the source. */
class ForwardingListener(@JvmField val owner: Owner) {
    /** The list of media sources; its [eventListener] hears what every source forwards. */
    class Owner(@JvmField val eventListener: StateListener)

    /** Told of a state change of the media at [windowIndex] (and [periodId], when there is one). */
    fun interface StateListener {
        /**
         * windowIndex and periodId may each be null; state is a plain int code.
         */
        fun notifyState(windowIndex: Int?, periodId: PeriodId?, state: Int)
    }
}
