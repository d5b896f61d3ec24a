package app.model

import app.pex.Wrapper
import json.Continuation2
import json.JsonValue

/**
 * Opt-in rule holding its [data].
 */
class OptInRule(val data: OptInData) : Continuation2 {
    val kind: RuleType = RuleType.OPT_IN

    override fun toJson(): JsonValue {
        // The type goes in first, then the data's own fields.
        val builder = Wrapper(17)
        // The type key is written first, before the data's fields are added.
        builder.putValue("type", kind)
        builder.putAll(data.toJson().asJsonMap())
        return JsonValue.wrap(builder.toJsonObject())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OptInRule) {
            return false
        }
        // hashCode uses data.value, so any two equal data must also have equal values to keep the
        // equals and hashCode contract.
        return data == other.data
    }

    override fun hashCode(): Int = data.value.hashCode()

    override fun toString(): String = "OptIn(data=$data)"
}
