/*
 * Event reporting that a toggle preference was switched on or off, compared by item and new state.
 */
package app.channel.events

import settings.PreferenceItem
import settings.TogglePreferenceItem

class PreferenceItemChanged(item: TogglePreferenceItem, val isEnabled: Boolean) : PreferenceEvent() {

    /**
     * Stored under the wider PreferenceItem type, so equality and hashing use PreferenceItem's
     * equals and hashCode.
     */
    val item: PreferenceItem = item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferenceItemChanged) return false

        if (item != other.item) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreferenceItemChanged(item=$item, isEnabled=$isEnabled)"
    }

}
