/*
 * A single-method source, so a lambda can supply frames.
 */
package frames

/** Gives frames one at a time. */
fun interface FrameSource {
    fun next(): Any?
}
