// Stand-in for Airship's channel audience mutations (an AAR, under project-side names): a change
// to a tag group, an attribute or a subscription list, each kept as JSON {"action", "key",
// "value"}; collapseMutations keeps, for each key, only the latest change, in the order the keys
// were last changed. A channel update is one queued set of such changes and tags.
package app.audience.mutations

import json.JsonMap
import json.JsonSerializable
import json.JsonValue

abstract class Mutation(val action: String, val key: String, val value: JsonValue) : JsonSerializable {
    override fun getPayload(): JsonValue = JsonValue.wrap(mapOf("action" to action, "key" to key, "value" to value))

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as Mutation).action == action && other.key == key && other.value == value

    override fun hashCode(): Int = (action.hashCode() * 31 + key.hashCode()) * 31 + value.hashCode()

    companion object {
        fun <T : Mutation> collapse(mutations: List<T>): List<T> {
            val latest = LinkedHashMap<String, T>()
            for (mutation in mutations) {
                latest.remove(mutation.key)
                latest[mutation.key] = mutation
            }
            return ArrayList(latest.values)
        }
    }
}

class TagGroupChange(action: String, key: String, value: JsonValue) : Mutation(action, key, value) {
    companion object {
        @JvmStatic
        fun collapseMutations(mutations: List<TagGroupChange>): List<TagGroupChange> = collapse(mutations)
    }
}

class AttributeChange(action: String, key: String, value: JsonValue) : Mutation(action, key, value) {
    companion object {
        @JvmStatic
        fun collapseMutations(mutations: List<AttributeChange>): List<AttributeChange> = collapse(mutations)
    }
}

class SubscriptionListChange(action: String, key: String, value: JsonValue) : Mutation(action, key, value) {
    companion object {
        @JvmStatic
        fun collapseMutations(mutations: List<SubscriptionListChange>): List<SubscriptionListChange> = collapse(mutations)
    }
}

data class ChannelUpdate(
    val tagGroupsMutations: List<TagGroupChange>?,
    val attributeMutations: List<AttributeChange>?,
    val subscriptionListMutations: List<SubscriptionListChange>?,
    val tags: List<String>?
) : JsonSerializable {
    constructor(json: JsonMap) : this(
        read(json, "tag_groups") { a, k, v -> TagGroupChange(a, k, v) },
        read(json, "attributes") { a, k, v -> AttributeChange(a, k, v) },
        read(json, "subscription_lists") { a, k, v -> SubscriptionListChange(a, k, v) },
        json["tags"]?.optList()?.list?.map { it.requireString() }
    )

    override fun getPayload(): JsonValue = JsonValue.wrap(
        mapOf(
            "tag_groups" to tagGroupsMutations, "attributes" to attributeMutations,
            "subscription_lists" to subscriptionListMutations, "tags" to tags
        ).filterValues { it != null }
    )

    private companion object {
        fun <T> read(json: JsonMap, name: String, make: (String, String, JsonValue) -> T): List<T>? =
            json[name]?.optList()?.list?.map {
                val change = it.requireMap()
                make(change.require("action").requireString(), change.require("key").requireString(), change.opt("value"))
            }
    }
}
