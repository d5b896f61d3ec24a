/*
 * Runs a named thread whose kind picks its loop. Only kind 4 does work: it takes messages from the
 * owning connection's queue and passes each to that connection's callback.
 */
package worker

import sessions.PexConnection
import java.util.Hashtable

/**
 * A thread working for [owner]; [kind] says what it does. Kind 4 hands the messages queued on a
 * socket connection to its callback, one at a time, until it is interrupted.
 */
class WorkerThread(@JvmField val owner: Any, private val kind: Int) : Thread("WorkerThread-$kind") {
    override fun run() {
        when (kind) {
            4 -> {
                // For kind 4 the owner must be a PexConnection, or this cast throws before the
                // loop starts.
                val queue = (owner as PexConnection).messageQueue
                try {
                    while (!isInterrupted) {
                        dispatch(queue.take())
                    }
                } catch (e: InterruptedException) {
                    // Interrupted when the socket closed; the closer hands on what is left.
                }
            }
        }
    }

    fun dispatch(message: Hashtable<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        (owner as PexConnection).callback.deliver(message as Hashtable<String, Any>)
    }
}
