/*
 * A one-way closed flag, volatile so other threads see close.
 */
package app.events

/** An event shown until it is closed (a prompt, a sheet); [isClosed] tells whether it was. */
class Event {
    @Volatile
    var isClosed: Boolean = false
        private set

    fun close() {
        isClosed = true
    }
}
