/*
 * Wraps one call to the provider's unbindAll so it can be posted as a task.
 */
package app.pex

/** Kind 5: unbinds every use case of provider; it runs on the main thread. */
class CameraRunnable(private val provider: CameraInitState, private val kind: Int) : Runnable {
    override fun run() {
        provider.unbindAll()
    }
}
