/*
 * Reports an action's result back over its channel.
 */
package bridge

import channel.MessageChannel

/** Runs actions asked for over a message channel and sends their results back. */
class ActionBridge {
    companion object {
        /** Sends the result of the call [callbackId]: [error] when it failed, else [value]. */
        @JvmStatic
        fun sendResult(channel: MessageChannel?, error: String?, value: Any?, callbackId: String?) {
            // A null channel sends nothing; when an error is given, the value is dropped and null
            // is sent in its place.
            channel?.send(callbackId, error, if (error == null) value else null)
        }
    }
}
