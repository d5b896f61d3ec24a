/*
 * Declared as a fun interface, so a Kotlin lambda can serve as the listener for capture requests.
 */
package app.capture

/** Told of each capture request before it is sent to the camera. */
fun interface Listener {
    fun onCaptureRequest(request: CaptureRequest2)
}
