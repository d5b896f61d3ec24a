/*
 * Defers onReady; the listener is looked up from obj0 when run, not when created.
 */
package rpcinternal

import app.config2.ConfigLoader
import rpc.ClientCallListener

/** Tells the call listener of [owner] (its obj0) that the call is ready for more messages. */
class ReadyRunnable(private val owner: ConfigLoader) : Runnable {
    override fun run() {
        (owner.obj0 as ClientCallListener).onReady()
    }
}
