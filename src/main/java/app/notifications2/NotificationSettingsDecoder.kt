/*
 * Turns a single untyped argument into a notification-related value, with the branch chosen by
 * kind. Kind 1 wraps an optional map in NotificationPayload. Kind 2 reads six required boolean
 * fields and one optional string field into a DepartmentViewHolder, throwing JsonException when a
 * required field is absent. Kind 0 only checks that the argument is an ActionItem, and any other
 * kind builds NotificationExtras. The companion exposes one shared instance for each kind, from 0
 * to 3.
 */
package app.notifications2

import json.JsonException
import json.JsonValue
import app.network.adapter.ActionItem

import util.ApplicationHolder
import kotlin.jvm.internal.Lambda

/**
 * Decoder lambdas that turn JSON values into notification objects; [kind] selects the decoder.
 */
class NotificationSettingsDecoder(arity: Int, @JvmField val kind: Int) :
    Lambda<Any?>(arity), (@ParameterName(name = "obj") Any?) -> Any? {
    /**
     * Each branch casts obj to the type it expects, so an argument of the wrong type fails with
     * ClassCastException before any decoding starts.
     */
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                obj as ActionItem
                // Every ActionItem yields true, whatever its content.
                true
            }
            1 -> {
                val value = obj as JsonValue
                NotificationPayload(value.optMap())
            }
            2 -> {
                val value = obj as JsonValue
                // requireMap is used to read the first field. The remaining fields are fetched
                // with ApplicationHolder.fieldOf from the same JsonValue.
                val map = value.requireMap()
                val name = "isUserNotificationsEnabled"
                // If the key is absent, this throws JsonException("Missing required field:
                // 'isUserNotificationsEnabled'", 0). Each following required field fails the same
                // way with its own name.
                val isUserNotificationsEnabled = (map.get(name)
                    ?: throw JsonException("Missing required field: '" + name + '\'', 0)).getBoolean(false)
                val name2 = "areNotificationsAllowed"
                val obj2 = ApplicationHolder.fieldOf(
                    "requireMap(...)",
                    name2,
                    value
                )?:throw JsonException(
                    "Missing required field: '" + name2 + '\'',
                    0
                )
                val areNotificationsAllowed = obj2.getBoolean(false)
                val name3 = "isPushPrivacyFeatureEnabled"
                val obj4 = ApplicationHolder.fieldOf(
                    "requireMap(...)",
                    name3,
                    value
                )?:throw JsonException(
                    "Missing required field: '" + name3 + '\'',
                    0
                )
                val isPushPrivacyFeatureEnabled = obj4.getBoolean(false)
                val name4 = "isPushTokenRegistered"
                val obj7 = ApplicationHolder.fieldOf(
                    "requireMap(...)",
                    name4,
                    value
                )?:throw JsonException(
                    "Missing required field: '" + name4 + '\'',
                    0
                )
                val isPushTokenRegistered = obj7.getBoolean(false)
                val name5 = "isUserOptedIn"
                val obj8 = ApplicationHolder.fieldOf(
                    "requireMap(...)",
                    name5,
                    value
                )?:throw JsonException(
                    "Missing required field: '" + name5 + '\'',
                    0
                )
                val isUserOptedIn = obj8.getBoolean(false)
                val name6 = "isOptedIn"
                val obj6 = ApplicationHolder.fieldOf(
                    "requireMap(...)",
                    name6,
                    value
                )?:throw JsonException(
                    "Missing required field: '" + name6 + '\'',
                    0
                )
                val isOptedIn = obj6.getBoolean(false)
                // Optional field: absent means no permission status
                val statusValue = ApplicationHolder.fieldOf(
                    "requireMap(...)",
                    "notificationPermissionStatus",
                    value
                )
                // Null when the field is absent, so the holder can be built without a status.
                val notificationPermissionStatus = statusValue?.getString()
                // The status comes first, followed by the six booleans in the order they were
                // read.
                DepartmentViewHolder(notificationPermissionStatus, isUserNotificationsEnabled, areNotificationsAllowed, isPushPrivacyFeatureEnabled, isPushTokenRegistered, isUserOptedIn, isOptedIn)
            }
            else -> {
                // Reached for kind 3 and for any kind not matched above.
                val value = obj as JsonValue
                NotificationExtras(value.optMap())
            }
        }
    }

    companion object {
        /**
         * All instances have arity 1 and are shared singletons, and invoke keeps no state between
         * calls.
         */
        @JvmField
        val ALWAYS_TRUE: NotificationSettingsDecoder = NotificationSettingsDecoder(1, 0)

        @JvmField
        val OPTIONAL_MAP: NotificationSettingsDecoder = NotificationSettingsDecoder(1, 1)

        @JvmField
        val NOTIFICATION_SETTINGS: NotificationSettingsDecoder = NotificationSettingsDecoder(1, 2)

        /**
         * Kind 3 has no branch of its own, so this instance always takes the else path and
         * produces NotificationExtras.
         */
        @JvmField
        val DEFAULT_MAP: NotificationSettingsDecoder = NotificationSettingsDecoder(1, 3)
    }
}
