/*
 * A lambda-friendly interface whose one action stops the driven frames.
 */
package vsync

/** Drives frames of a pipeline until stopped. */
fun interface Driver {
    fun stop()
}
