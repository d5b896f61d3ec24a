/*
 * A single-method callback, so a lambda can receive each progress value.
 */
package camera.tasks

/** Told how far an extension's processing of a capture is, 0 to 100. */
fun interface ProgressListener {
    fun onCaptureProcessProgressed(progress: Int)
}
