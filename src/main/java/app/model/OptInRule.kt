/*
 * Serialises an opt-in rule to JSON with its kind stored under "type" followed by the fields of
 * its data, and compares rules by their data.
 */
package app.model

import app.pex.Wrapper
import json.JsonConvertible
import json.JsonValue

/**
 * Opt-in rule holding its [data].
 */
class OptInRule(val data: OptInData) : JsonConvertible {
    val kind: RuleType = RuleType.OPT_IN

    override fun toJsonValue(): JsonValue {
        // The type goes in first, then the data's own fields.
        val builder = Wrapper(17)
        builder.putValue(kind, "type")
        builder.putAll(data.toJson().asMap())
        return JsonValue.wrap(builder.build().map)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OptInRule) {
            return false
        }
        return data == other.data
    }

    /**
     * Only data.value feeds the hash, while equals compares the whole data object.
     */
    override fun hashCode(): Int = data.value.hashCode()

    override fun toString(): String = "OptIn(data=$data)"
}
