/*
 * Event asking to remove one channel record from a resource holder, equal only when both the
 * holder and the record match.
 */
package app.channel.events

import settings.ResourceHolder
import timeline.ChannelRecord

class RequestRemoveChannel(
    val item: ResourceHolder,
    val channel: ChannelRecord
) : PreferenceEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestRemoveChannel) return false

        if (item != other.item) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same pair that equals compares, in the same field order.
        var result = item.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequestRemoveChannel(item=$item, channel=$channel)"
    }

}
