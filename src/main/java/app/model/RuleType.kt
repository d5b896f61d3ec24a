/*
 * Rule kinds serialize to their JSON string, so OPT_IN is written as "opt_in".
 */
package app.model

import json.JsonSerializable
import json.JsonValue

/** The kind of a rule, written in its JSON as "type". */
enum class RuleType(val jsonValue: String) : JsonSerializable {
    OPT_IN("opt_in");

    override fun getPayload(): JsonValue = JsonValue.wrap(jsonValue)
}
