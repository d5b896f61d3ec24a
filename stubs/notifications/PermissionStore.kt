// Stand-in for Airship's preference data store and JSON value mapping (an AAR, under a short
// package name): values kept by key, read back through a mapper that turns the kept value into the
// type wanted (null when it can't); the notification status the SDK last saw.
package notifications

import java.util.concurrent.ConcurrentHashMap

data class NotificationStatus(val areNotificationsAllowed: Boolean, val isPushTokenRegistered: Boolean)

class ValueMapper(private val map: (Any?) -> Any?) {
    fun invoke(value: Any?): Any? = map(value)

    companion object {
        /** Reads a kept map of the two flags as a NotificationStatus. */
        @JvmField
        val notificationStatus = ValueMapper { value ->
            (value as? Map<*, *>)?.let {
                NotificationStatus(it["areNotificationsAllowed"] == true, it["isPushTokenRegistered"] == true)
            }
        }
    }
}

class PermissionStore {
    /**
     * Kept in memory only; Airship's store persists its values across launches.
     */
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun get(key: String, mapper: ValueMapper): Any? = mapper.invoke(values[key])
}
