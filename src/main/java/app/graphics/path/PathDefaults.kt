/*
 * A shared empty command list for callers that want a path with nothing in it.
 */
package app.graphics.path

object PathDefaults {
    /** No path commands: an empty path. */
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}
