/*
 * Maps channel names to constants. fromJson matches the JSON string against each value, ignoring
 * case, so "SMS" gives SMS; anything unmatched throws JsonException.
 */
package subscription

import json.JsonException
import json.JsonValue

/** A channel a subscription list is kept for. */
enum class Scope(val value: String) {
    APP("app"),
    WEB("web"),
    EMAIL("email"),
    SMS("sms");

    companion object {
        /** The scope named by [json]; anything else throws. */
        @JvmStatic
        @Throws(JsonException::class)
        fun fromJson(json: JsonValue): Scope {
            val name = json.getString()
            return entries.firstOrNull { it.value.equals(name, ignoreCase = true) }
                ?: throw JsonException("Invalid scope: $json", 0)
        }
    }
}
