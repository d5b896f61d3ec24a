/*
 * Builds event channels from a capacity. Every value except Int.MAX_VALUE reaches EventChannel
 * unchanged, so 64 stays 64.
 */
package processCallRequest

import app.channels.EventChannel
import kotlinx.coroutines.channels.Channel

object CacheFactory {
    /** A new event channel; Integer.MAX_VALUE capacity makes it unbounded. */
    @JvmStatic
    fun create(capacity: Int): EventChannel = EventChannel(if (capacity == Int.MAX_VALUE) Channel.UNLIMITED else capacity)
}
