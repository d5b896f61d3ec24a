/*
 * Decodes notification settings, an optional payload map and a default extras map with the decoder
 * functions on NotificationSettingsDecoder. It covers present, missing, optional and wrongly typed
 * fields.
 */
package app.notifications2

import json.JsonException
import json.JsonValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsDecoderTest {

    /**
     * These are the six required flags. One is given as a string to cover a non-boolean value, and
     * notificationPermissionStatus is added only in the test of the optional field.
     */
    private val flags = mapOf(
        "isUserNotificationsEnabled" to true,
        "areNotificationsAllowed" to false,
        "isPushPrivacyFeatureEnabled" to true,
        "isPushTokenRegistered" to "yes",
        "isUserOptedIn" to true,
        "isOptedIn" to false,
    )

    @Test
    fun readsSettingsInOrderWithOptionalStatus() {
        // The decoder builds a DepartmentViewHolder, so the result is cast to that type.
        val settings = NotificationSettingsDecoder.NOTIFICATION_SETTINGS
            .invoke(JsonValue.wrap(flags + ("notificationPermissionStatus" to "granted"))) as DepartmentViewHolder
        assertEquals("granted", settings.notificationPermissionStatus)
        assertTrue(settings.isUserNotificationsEnabled)
        assertFalse(settings.areNotificationsAllowed)
        assertTrue(settings.isPushPrivacyFeatureEnabled)
        // A present value that is not a boolean reads as false.
        assertFalse(settings.isPushTokenRegistered)
        assertTrue(settings.isUserOptedIn)
        assertFalse(settings.isOptedIn)
        val noStatus = NotificationSettingsDecoder.NOTIFICATION_SETTINGS.invoke(JsonValue.wrap(flags)) as DepartmentViewHolder
        assertNull(noStatus.notificationPermissionStatus)
    }

    @Test
    fun missingRequiredFieldThrows() {
        try {
            // Dropping one required flag fails with a message naming exactly that field.
            NotificationSettingsDecoder.NOTIFICATION_SETTINGS.invoke(JsonValue.wrap(flags - "isUserOptedIn"))
            throw AssertionError("expected JsonException")
        } catch (e: JsonException) {
            assertEquals("Missing required field: 'isUserOptedIn'", e.message)
        }
    }

    @Test
    fun optionalMapAcceptsANonMap() {
        // A plain string given where an optional map is expected still decodes, and reading any
        // key from it gives null.
        val payload = NotificationSettingsDecoder.OPTIONAL_MAP.invoke(JsonValue.wrap("text")) as NotificationPayload
        assertNull(payload.map.get("a"))
        // The default map keeps its values as JSON values, so 1 reads back as the wrapped 1.
        val extras = NotificationSettingsDecoder.DEFAULT_MAP.invoke(JsonValue.wrap(mapOf("a" to 1))) as NotificationExtras
        assertEquals(JsonValue.wrap(1), extras.map.get("a"))
    }
}
