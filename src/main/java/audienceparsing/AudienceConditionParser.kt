/*
 * Wraps a JSON map's required audience map in an AUDIENCE condition.
 */
package audienceparsing

import conditions.ConditionType
import conditions.JsonCondition
import json.JsonException
import json.JsonValue

/** Reads an audience condition: its "audience" selector map, which is required. */
object AudienceConditionParser {
    /**
     * The outer value and its "audience" member must both be maps; the method is declared to throw
     * JsonException.
     */
    @JvmStatic
    @Throws(JsonException::class)
    fun fromJson(value: JsonValue): JsonCondition =
        JsonCondition(ConditionType.AUDIENCE, value.requireMap().require("audience").requireMap())
}
