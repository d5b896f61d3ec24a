/*
 * Pairs a captured image's size with a close action that the creator supplies.
 */
package camera.tasks

/** An image a capture produced; closing it gives its buffer back. */
class CapturedImage(val width: Int, val height: Int, private val onClose: () -> Unit) : AutoCloseable {
    override fun close() = onClose()
}
