/*
 * A no-argument callback whose action depends on kind. Only 12 is handled, by casting target to
 * HandlerWrapper; any other kind throws IllegalArgumentException when invoked.
 */
package app.messagecenter

import app.util.HandlerWrapper

/** A callback of the message list bound to [target]; [kind] selects which one runs. */
class MessageListLambda(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The debugger panel has closed: the handler waiting for it gets its result.
            12 -> (target as HandlerWrapper).onResult(Unit)
            else -> throw IllegalArgumentException("Unknown message list callback $kind")
        }
    }
}
