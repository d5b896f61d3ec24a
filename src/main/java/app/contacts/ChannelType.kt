/*
 * Parses channel types from JSON by name.
 */
package app.contacts

import json.JsonException
import json.JsonValue

/** The kinds of channel a contact can have. */
enum class ChannelType {
    EMAIL,
    SMS,
    OPEN;

    companion object {
        /** The type named by the JSON string, in any case; anything else is refused. */
        @JvmStatic
        @Throws(JsonException::class)
        fun fromJson(value: JsonValue): ChannelType {
            val name = value.requireString()
            // Matching ignores case, so "sms" and "Sms" both give SMS, while an unknown name
            // throws JsonException with the name in its message.
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: throw JsonException("Invalid channel type: $name")
        }
    }
}
