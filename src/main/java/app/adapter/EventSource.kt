/*
 * Pairs a holder with the listener that is told its target's state; EventTarget marks such
 * subjects.
 */
package app.adapter

/** A holder whose [listener] is told a target's state ([SessionConfig] is one); PendingDispatch kind 0 reports to it. */
interface EventSource {
    val listener: StateListener
}

/** A subject whose state an [EventSource]'s listener is told. */
interface EventTarget
