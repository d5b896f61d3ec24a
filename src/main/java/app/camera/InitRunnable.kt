/*
 * Reports an initialisation failure to listener when run.
 */
package app.camera

import com.zoho.livechat.android.listeners.InitListener

/** Kind 9: tells listener that initialisation failed with code and message. */
class InitRunnable(private val listener: InitListener, private val code: Int, private val message: String?, private val kind: Int) : Runnable {
    override fun run() {
        // Runs on whatever thread executes it; message may be null.
        listener.onInitError(code, message)
    }
}
