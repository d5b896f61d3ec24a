/*
 * Keeps two player values apart: value is what listeners last heard and state is the newest
 * change, while post wraps work for the handler's thread.
 */
package app.value

import app.media.Handler2

/**
 * A player's state read from several threads: [value] is what listeners were last told, [state] the
 * state now. Changes are made on the thread of [handler]; [pendingCount] counts the updates posted
 * there and not yet run, and [listeners] are told of each new value.
 */
class ValueHolder(@Volatile var value: Any?, @JvmField val handler: Handler2) {
    /**
     * A copy-on-write list can be walked while another thread adds to it.
     */
    val listeners = java.util.concurrent.CopyOnWriteArrayList<(Any?) -> Unit>()

    @JvmField
    var pendingCount = 0

    @Volatile
    @JvmField
    var state: Any? = value

    /**
     * Each posted runnable lowers pendingCount by one on the handler's thread, just before it
     * runs. The result is the handler's own post result.
     */
    fun post(runnable: Runnable): Boolean = handler.post(Runnable {
        pendingCount--
        runnable.run()
    })

    fun updateState(newState: Any?) {
        // Only state changes; value and the listeners are left as they are.
        state = newState
    }
}
