/*
 * A single-method interface, so a lambda can supply it; eventSink gives null while no sink exists.
 */
package state

import events.EventSink

/** Holds a screen's state and, once it has one, the sink its change signals go to. */
fun interface StateHolder {
    fun eventSink(): EventSink?
}
