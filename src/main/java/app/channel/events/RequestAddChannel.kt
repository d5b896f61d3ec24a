/*
 * Event asking to add a channel for one resource holder, with equality over that holder only.
 */
package app.channel.events

import settings.ResourceHolder

class RequestAddChannel(val item: ResourceHolder) : PreferenceEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestAddChannel) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only item.
        return item.hashCode()
    }

    override fun toString(): String {
        return "RequestAddChannel(item=$item)"
    }


}
