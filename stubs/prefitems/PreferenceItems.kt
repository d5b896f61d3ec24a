// Stand-in for Airship preference center's item helpers (an AAR, under a short package name): the
// items the conditions let through, as the list the screen shows, and whether a contact channel
// has been unsubscribed.
package prefitems

import app.channel.events.ContactChannel
import prefcenter.PreferenceConfig
import prefcenter.PreferenceItem
import prefconfig.PreferenceConditions

object PreferenceItems {
    @JvmStatic
    fun filterItems(config: PreferenceConfig, conditions: PreferenceConditions): List<PreferenceItem> =
        config.items.filter { !it.requiresOptIn || conditions.isOptedIn }

    @JvmStatic
    fun toItemList(items: List<PreferenceItem>): List<PreferenceItem> = ArrayList(items)

    @JvmStatic
    fun isUnsubscribed(channel: ContactChannel): Boolean = channel is Unsubscribable && channel.unsubscribed

    /** A contact channel that can be unsubscribed. */
    interface Unsubscribable {
        val unsubscribed: Boolean
    }
}
