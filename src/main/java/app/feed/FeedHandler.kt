/*
 * A suspending single-method interface, so a lambda can both filter and map.
 */
package app.feed

/** Handles each value of a feed; what it gives is handed on, null drops the value. */
fun interface FeedHandler {
    suspend fun handle(value: Any?): Any?
}
