/*
 * Routes by the argument's runtime type. A MessageChannel goes to onMessage; anything else is cast
 * to Metadata for onHeaders, so null arrives as headers and another type fails the cast.
 */
package rpcinternal

import app.config2.ConfigLoader
import channel.MessageChannel
import rpc.ClientCallListener
import rpc.Metadata

/** Hands headers, or a message producer, to the call listener of [owner] (its obj0). */
class ListenerRunnable(private val owner: ConfigLoader, private val arg: Any?) : Runnable {
    override fun run() {
        val listener = owner.obj0 as ClientCallListener
        when (arg) {
            is MessageChannel -> listener.onMessage(arg)
            else -> listener.onHeaders(arg as Metadata?)
        }
    }
}
