/*
 * Contract for reading, replacing and clearing a per-thread diagnostic context map.
 */
package mdc

/** Keeps each thread's diagnostic context map (values added to its log lines). */
interface ContextMapAdapter {
    fun clear()

    fun getCopyOfContextMap(): Map<*, *>?

    fun setContextMap(map: Map<*, *>?)
}
