/*
 * SMS contact channel made of a resource holder, a destination address and a sender id, compared
 * as a value over all three fields.
 */
package app.channel.events

import settings.ResourceHolder

class Sms(val item: ResourceHolder, val address: String, val senderId: String) : ContactChannel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sms) return false

        if (item != other.item) return false
        if (address != other.address) return false
        if (senderId != other.senderId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three fields with multiplier 31, so events that differ only in senderId still
        // hash differently.
        var result = item.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + senderId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Sms(item=$item, address=$address, senderId=$senderId)"
    }

}
