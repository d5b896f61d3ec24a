/*
 * A condition that checks its JSON predicate map against a map of facts.
 */
package conditions

import json.JsonMap
import json.JsonValue

/**
 * A condition held as its JSON rule: [predicate] is met when every key it names is present in the
 * facts given to [matches] with the same value. With no facts known, [isMet] holds only for an empty
 * predicate.
 */
class JsonCondition(val type: ConditionType, val predicate: JsonMap) : Condition {
    fun matches(facts: Map<String, JsonValue>): Boolean =
        predicate.map.all { (key, value) -> facts[key] == value }

    override fun isMet(timeMs: Long): Boolean = matches(emptyMap())
}
