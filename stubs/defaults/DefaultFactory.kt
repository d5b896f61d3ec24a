// Stand-in for kotlinx.coroutines' channel factory with its default arguments (Channel(...) under a shrunk name): makes a channel of the given capacity, taking the defaults for the arguments the mask marks.
package defaults

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object DefaultFactory {
    /**
     * A new channel. Bit 1 of [mask] takes the default capacity (rendezvous), bit 2 the default
     * overflow (suspend), bit 4 no handler of undelivered elements.
     */
    @JvmStatic
    fun create(
        capacity: Int,
        onBufferOverflow: BufferOverflow?,
        onUndeliveredElement: ((Any?) -> Unit)?,
        mask: Int
    ): Channel<Any?> = Channel(
        if (mask and 1 != 0) Channel.RENDEZVOUS else capacity,
        if (mask and 2 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        if (mask and 4 != 0) null else onUndeliveredElement
    )
}
