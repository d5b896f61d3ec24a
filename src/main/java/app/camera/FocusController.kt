/*
 * Keeps the open focus and metering sessions and a flag saying continuous focus is held, changing
 * both only inside one mutex. startSession opens a session and holds focus. stopSession trims a
 * session's outputs and flags without closing it. closeSession closes one and releases focus once
 * none are open. resumeFocus closes them all at once.
 */
package app.camera

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs focus and metering sessions on a camera, one change at a time. While a session is open
 * the continuous focus is held; it resumes when the last one closes or when asked.
 */
class FocusController {
    /**
     * A coroutine Mutex suspends rather than blocks and isn't reentrant, so these methods can't
     * call one another while holding it.
     */
    private val mutex = Mutex()
    private val openSessions = mutableListOf<NotificationExtras>()

    /** Whether continuous focus is held by an open session. */
    var isFocusHeld = false
        private set

    /**
     * Returns a copy, so callers can iterate while sessions open and close.
     */
    val sessions: List<NotificationExtras>
        get() = openSessions.toList()

    /** Opens session on outputs at timestamp with flags; holds the continuous focus. */
    suspend fun startSession(session: NotificationExtras?, timestamp: Long, flags: Int, outputs: List<*>?): Any? =
        mutex.withLock {
            val started = requireNotNull(session) { "No session to start" }
            // Opening a session twice throws IllegalStateException; a null session throws
            // IllegalArgumentException.
            check(!started.isOpen) { "Session ${started.id} is already open" }
            started.outputs = outputs.orEmpty()
            started.startedAt = timestamp
            started.flags = flags
            // The frame count restarts at 0 on every open.
            started.frameCount = 0
            started.isOpen = true
            openSessions += started
            isFocusHeld = true
            started
        }

    /** Stops metering on outputs: the session keeps its other outputs, drops flags and counts count frames. */
    suspend fun stopSession(session: NotificationExtras?, count: Int, flags: Int, outputs: List<*>?): Any? =
        mutex.withLock {
            val stopped = requireNotNull(session) { "No session to stop" }
            stopped.frameCount += count
            // Clears the given bits: flags 0b111 with 0b010 leaves 0b101.
            stopped.flags = stopped.flags and flags.inv()
            stopped.outputs = stopped.outputs - outputs.orEmpty().toSet()
            // Returns the outputs left; the session stays open and focus stays held.
            stopped.outputs
        }

    /** Closes session after its last count frames; the focus resumes once no session is open. */
    suspend fun closeSession(session: NotificationExtras?, count: Int, outputs: List<*>?): Any? =
        mutex.withLock {
            val closed = requireNotNull(session) { "No session to close" }
            closed.frameCount += count
            closed.outputs = closed.outputs - outputs.orEmpty().toSet()
            closed.isOpen = false
            // Removal goes by identity, since NotificationExtras doesn't override equals. A
            // session that isn't open leaves the list unchanged.
            openSessions -= closed
            if (openSessions.isEmpty()) isFocusHeld = false
            // Returns the total frames. For example, open, then stop with 5, then close with 3
            // gives 8.
            closed.frameCount
        }

    /** Resumes continuous focus, closing the sessions still open; tells whether it was held. */
    suspend fun resumeFocus(): Boolean =
        mutex.withLock {
            val wasHeld = isFocusHeld
            openSessions.forEach { it.isOpen = false }
            openSessions.clear()
            isFocusHeld = false
            // Returns whether focus was held before this call.
            wasHeld
        }
}
