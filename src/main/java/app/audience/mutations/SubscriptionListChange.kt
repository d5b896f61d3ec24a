/*
 * Reads, writes and collapses subscribe and unsubscribe edits of single lists, keyed by list id.
 */
package app.audience.mutations

import app.json.JsonNode
import app.json.JsonNodeConvertible

/** Subscribes to ([action] subscribe) or unsubscribes from (unsubscribe) one list. */
data class SubscriptionListChange(val action: String, val listId: String, val timestamp: Long) : JsonNodeConvertible {
    /**
     * Throws JsonParseException when action or list_id is missing; a missing or non-numeric
     * timestamp becomes 0.
     */
    constructor(map: Map<String, JsonNode>) : this(
        map["action"]?.optString() ?: throw app.json.JsonParseException("Missing action"),
        map["list_id"]?.optString() ?: throw app.json.JsonParseException("Missing list_id"),
        (map["timestamp"]?.value as? Number)?.toLong() ?: 0L,
    )

    override fun toJsonNode() = JsonNode.wrap(mapOf("action" to action, "list_id" to listId, "timestamp" to timestamp))

    companion object {
        /** The last change of each list, in the order the lists were first changed. */
        @JvmStatic
        fun collapseMutations(changes: List<SubscriptionListChange>): List<SubscriptionListChange> {
            val last = LinkedHashMap<String, SubscriptionListChange>()
            // A later change of a list takes that list's first slot: [subscribe L1, subscribe L2,
            // unsubscribe L1] gives [unsubscribe L1, subscribe L2].
            for (change in changes) last[change.listId] = change
            return ArrayList(last.values)
        }
    }
}
