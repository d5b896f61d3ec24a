/*
 * Bundles one channel update's tag group, attribute and subscription list edits and its tags, read
 * from and written to a JSON map.
 */
package app.audience.mutations

import app.json.JsonNode
import app.json.JsonNodeConvertible

/** One queued update of a channel's audience: tag group, attribute and subscription list edits and tags. */
data class ChannelUpdate(
    val tagGroupsMutations: List<TagGroupChange>?,
    val attributeMutations: List<AttributeChange>?,
    val subscriptionListMutations: List<SubscriptionListChange>?,
    val tags: List<String>?,
) : JsonNodeConvertible {
    /**
     * An absent key stays null. Nested entries go through their own map constructors, which throw
     * on missing required fields, and non-string tags are dropped.
     */
    constructor(map: Map<String, JsonNode>) : this(
        map["tag_groups"]?.requireList()?.items?.map { TagGroupChange(it.requireMap()) },
        map["attributes"]?.requireList()?.items?.map { AttributeChange(it.requireMap()) },
        map["subscription_lists"]?.requireList()?.items?.map { SubscriptionListChange(it.requireMap()) },
        map["tags"]?.requireList()?.items?.mapNotNull { it.optString() },
    )

    /**
     * Null parts are left out of the map instead of being written as nulls.
     */
    override fun toJsonNode() = JsonNode.wrap(
        mapOf(
            "tag_groups" to tagGroupsMutations,
            "attributes" to attributeMutations,
            "subscription_lists" to subscriptionListMutations,
            "tags" to tags,
        ).filterValues { it != null },
    )
}
