/*
 * A single process-wide nesting count: begin raises it, and each read of impl lowers it, never
 * below zero.
 */
package app.trace

/** Marks the spans of traced work: begin opens one, reading impl closes the innermost. */
object Tracer {
    @Volatile
    var depth = 0
        private set

    @JvmStatic
    fun begin() {
        depth++
    }

    val impl: Tracer
        get() {
            if (depth > 0) depth--
            return this
        }
}
