// Stand-in for Wj.j_2, an obfuscated name of kotlinx.coroutines' BufferedChannel: p closes it (or
// cancels it when the first argument is true) with a cause; m takes one waiting element without
// suspending (a result that Wj.q_2.b unwraps).
package Wj

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel

class j_2(val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun p(cancel: Boolean, cause: Throwable?): Boolean =
        if (cancel) {
            channel.cancel(cause as? CancellationException ?: cause?.let { CancellationException(it.message, it) })
            true
        } else {
            channel.close(cause)
        }

    fun m(): Any = channel.tryReceive()
}
