/*
 * Wraps a CameraSession. Request building and closing are passed straight through, and the
 * providers hand out the controller, graph and state controller on demand.
 */
package app.camera

import javax.inject.Provider

/**
 * Starts a capture session on a camera session: builds its capture requests, closes it, and gives
 * the capture controller, graph and state controller it runs with.
 */
class SessionStarter(
    private val session: CameraSession,
    @JvmField val controllerProvider: Provider<CaptureController>,
    @JvmField val graphProvider: Provider<CaptureGraph>,
    @JvmField val stateProvider: Provider<StateController>,
) {
    /**
     * Arguments are passed unchanged, and exceptions from the session reach the caller.
     */
    fun buildRequests(images: ArrayList<*>, sessionType: Int, encodingFormat: Int, customFormat: Int): List<*> =
        session.buildCaptureRequests(images, sessionType, encodingFormat, customFormat)

    fun close() {
        session.close()
    }
}
