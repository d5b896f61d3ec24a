/*
 * Reads, writes and collapses single-attribute edits in the JSON map form that channel updates
 * carry.
 */
package app.audience.mutations

import app.json.JsonNode
import app.json.JsonNodeConvertible

/** Sets ([action] set, with [value]) or removes (remove) one attribute. */
data class AttributeChange(val action: String, val name: String, val value: String?, val timestamp: Long) : JsonNodeConvertible {
    /**
     * Throws JsonParseException when action or key is absent; value stays null when missing, and a
     * missing or non-numeric timestamp becomes 0.
     */
    constructor(map: Map<String, JsonNode>) : this(
        map["action"]?.optString() ?: throw app.json.JsonParseException("Missing action"),
        map["key"]?.optString() ?: throw app.json.JsonParseException("Missing key"),
        map["value"]?.optString(),
        (map["timestamp"]?.value as? Number)?.toLong() ?: 0L,
    )

    override fun toJsonNode() = JsonNode.wrap(mapOf("action" to action, "key" to name, "value" to value, "timestamp" to timestamp))

    companion object {
        /** The last change of each attribute, in the order the attributes were first changed. */
        @JvmStatic
        fun collapseMutations(changes: List<AttributeChange>): List<AttributeChange> {
            val last = LinkedHashMap<String, AttributeChange>()
            // Re-putting a name keeps its first slot: [set a, set b, remove a] gives [remove a,
            // set b].
            for (change in changes) last[change.name] = change
            return ArrayList(last.values)
        }
    }
}
