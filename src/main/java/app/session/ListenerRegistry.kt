/*
 * Groups listener holders under one shared lock; each holder calls its listener at once or queues
 * messages for a later flush.
 */
package app.session

import app.camera.stream.Message2

/** Listeners of a session's messages; changed and read only while holding [lock]. */
class ListenerRegistry {
    val lock = Any()
    val listeners = ArrayList<ListenerHolder>()

    /** One listener, which may be told a message at once or later. */
    class ListenerHolder(private val listener: (Message2) -> Unit) {
        val pending = ArrayList<Message2>()

        /** Tells the listener of [message]; when [deferred], keeps it until [flush] instead. */
        fun dispatch(message: Message2, deferred: Boolean) {
            if (deferred) pending.add(message) else listener(message)
        }

        fun flush() {
            // Copied and cleared before the calls. A message deferred during the flush waits for
            // the next flush, and the list is not changed while it is iterated.
            val messages = ArrayList(pending)
            pending.clear()
            messages.forEach(listener)
        }
    }
}
