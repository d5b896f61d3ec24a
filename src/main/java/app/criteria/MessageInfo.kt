/*
 * Pairs a message type with an optional JSON value. Equality and hashing use only the type, so
 * infos differing only in value are equal.
 */
package app.criteria

import json.JsonValue

internal class MessageInfo(
    val messageType: String,
    val value: JsonValue?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageInfo

        return messageType == other.messageType
    }

    override fun hashCode(): Int {
        return messageType.hashCode()
    }
}
