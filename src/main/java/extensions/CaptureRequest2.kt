/*
 * A single-method callback, so a lambda can take capture progress.
 */
package extensions

/** A still capture being processed by a camera extension; told how far processing is (0-100). */
fun interface CaptureRequest2 {
    fun onProgress(progress: Int)
}
