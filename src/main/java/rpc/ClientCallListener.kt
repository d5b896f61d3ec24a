/*
 * The callbacks do nothing by default, so a subclass must implement only onClose.
 */
package rpc

/** Hears what happens to a call: headers, messages, readiness and its end. */
abstract class ClientCallListener {
    open fun onHeaders(headers: Metadata?) {
    }

    open fun onMessage(message: Any?) {
    }

    open fun onReady() {
    }

    abstract fun onClose(status: Status?, trailers: Metadata?)
}
