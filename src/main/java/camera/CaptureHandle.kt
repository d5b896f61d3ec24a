/*
 * A single-method handle, so a capture's release can be passed as a lambda.
 */
package camera

/** A capture in progress; closing it gives its resources back. */
fun interface CaptureHandle {
    fun close()
}
