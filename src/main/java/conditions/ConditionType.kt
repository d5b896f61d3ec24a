/*
 * Lists the condition kinds and parses one from a JSON string by matching it against each entry's
 * jsonValue.
 */
package conditions

import json.JsonException
import json.JsonValue

/** The kinds of trigger condition, named in JSON by [jsonValue]; the order picks the parser. */
enum class ConditionType(val jsonValue: String) {
    TIME_WINDOW("time_window"),
    RULE("rule"),
    AUDIENCE("audience");

    companion object {
        @Throws(JsonException::class)
        fun fromJson(value: JsonValue): ConditionType {
            val name = value.requireString()
            // The match ignores case, so "RULE" and "rule" both give RULE; a string that matches
            // no entry throws JsonException.
            return entries.firstOrNull { it.jsonValue.equals(name, ignoreCase = true) }
                ?: throw JsonException("Invalid condition type: $name")
        }
    }
}
