/*
 * Holds an email contact channel for a resource holder and address, with value equality over both
 * fields.
 */
package app.channel.events

import settings.ResourceHolder

class Email(val item: ResourceHolder, val address: String) : ContactChannel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Email) return false

        if (item != other.item) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal emails always hash alike.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String {
        return "Email(item=$item, address=$address)"
    }
}
