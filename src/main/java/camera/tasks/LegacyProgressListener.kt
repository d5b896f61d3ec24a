/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package camera.tasks

/** The older form of [ProgressListener], for extensions made before it. */
fun interface LegacyProgressListener {
    fun onCaptureProcessProgressed(progress: Int)
}
