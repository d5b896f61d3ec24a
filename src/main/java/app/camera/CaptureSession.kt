/*
 * Builds the capture requests of one capture through the session starter. It publishes them both
 * as execute's return value and through the deferred result.
 */
package app.camera

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * One run of a capture on a session starter: [execute] builds the capture requests of its images
 * and completes [result] with them, or with the failure.
 */
class CaptureSession(
    private val starter: SessionStarter,
    private val images: ArrayList<*>,
    private val sessionType: Int,
    private val encodingFormat: Int,
    private val customFormat: Int,
) {
    private val result = CompletableDeferred<List<*>>()

    fun result(): Deferred<List<*>> = result

    fun execute(): List<*> {
        val requests = try {
            starter.buildRequests(images, sessionType, encodingFormat, customFormat)
        } catch (e: RuntimeException) {
            result.completeExceptionally(e)
            throw e
        }
        // A CompletableDeferred completes only once, so a second execute rebuilds the requests but
        // result keeps the first outcome.
        result.complete(requests)
        return requests
    }
}
