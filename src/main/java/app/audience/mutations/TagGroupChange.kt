/*
 * Reads, writes and collapses tag group edits. collapseMutations replays the changes in order into
 * per-group set, add and remove buckets, then emits what remains.
 */
package app.audience.mutations

import app.json.JsonNode
import app.json.JsonNodeConvertible

/** Adds tags to, removes tags from, or sets the tags of one tag group ([action] add, remove or set). */
data class TagGroupChange(val action: String, val group: String, val tags: Set<String>) : JsonNodeConvertible {
    /**
     * A missing tags key gives an empty set; non-string tags are dropped.
     */
    constructor(map: Map<String, JsonNode>) : this(
        map["action"]?.optString() ?: throw app.json.JsonParseException("Missing action"),
        map["group"]?.optString() ?: throw app.json.JsonParseException("Missing group"),
        map["tags"]?.requireList()?.items?.mapNotNull { it.optString() }?.toSet() ?: emptySet(),
    )

    override fun toJsonNode() = JsonNode.wrap(mapOf("action" to action, "group" to group, "tags" to tags.toList()))

    companion object {
        /**
         * One change per group and action: a set replaces all earlier changes of its group (later
         * adds and removes edit the set), adds and removes of the same tag cancel, the later one
         * winning.
         */
        @JvmStatic
        fun collapseMutations(changes: List<TagGroupChange>): List<TagGroupChange> {
            val sets = LinkedHashMap<String, MutableSet<String>>()
            val adds = LinkedHashMap<String, MutableSet<String>>()
            val removes = LinkedHashMap<String, MutableSet<String>>()
            for (change in changes) {
                val set = sets[change.group]
                when (change.action) {
                    "set" -> {
                        // A set drops the group's pending adds and removes; re-setting a group
                        // keeps the group's earlier place in the map.
                        sets[change.group] = change.tags.toMutableSet()
                        adds.remove(change.group)
                        removes.remove(change.group)
                    }
                    "add" -> if (set != null) set.addAll(change.tags) else {
                        adds.getOrPut(change.group) { LinkedHashSet() }.addAll(change.tags)
                        removes[change.group]?.removeAll(change.tags)
                    }
                    "remove" -> if (set != null) set.removeAll(change.tags) else {
                        removes.getOrPut(change.group) { LinkedHashSet() }.addAll(change.tags)
                        adds[change.group]?.removeAll(change.tags)
                    }
                }
            }
            val result = ArrayList<TagGroupChange>()
            // Sets come first, then adds, then removes. An empty set is kept, clearing the group,
            // but emptied adds or removes are dropped: add g [a] then remove g [a] yields only
            // remove g [a].
            sets.forEach { (group, tags) -> result.add(TagGroupChange("set", group, tags)) }
            adds.forEach { (group, tags) -> if (tags.isNotEmpty()) result.add(TagGroupChange("add", group, tags)) }
            removes.forEach { (group, tags) -> if (tags.isNotEmpty()) result.add(TagGroupChange("remove", group, tags)) }
            return result
        }
    }
}
