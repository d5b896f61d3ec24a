/*
 * Names the four selector kinds; each serializes to its lowercase type string, for example AND to
 * "and".
 */
package app.audience2

import json.JsonSerializable
import json.JsonValue

/** The kind of a selector, as its JSON form names it under "type". */
internal enum class SelectorType(val value: String) : JsonSerializable {
    ATOMIC("atomic"),
    NOT("not"),
    AND("and"),
    OR("or");

    override fun getPayload(): JsonValue = JsonValue.wrap(value)
}
