/*
 * Builds a JsonCondition of type RULE from the predicate entry of a JSON object; fromJson declares
 * JsonException for input it can't read.
 */
package ruleparsing

import conditions.ConditionType
import conditions.JsonCondition
import json.JsonException
import json.JsonValue

/** Reads a rule condition: its "predicate" map (empty when absent). */
object RuleConditionParser {
    @JvmStatic
    @Throws(JsonException::class)
    fun fromJson(value: JsonValue): JsonCondition =
        JsonCondition(ConditionType.RULE, value.requireMap().opt("predicate").optMap())
}
