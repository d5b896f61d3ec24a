/*
 * Wraps a JSON value in a node that only wrap and parse can build, since the constructor is
 * private. They turn org.json objects, collections, maps and scalars into nodes whose lists and
 * maps hold only other nodes. Readers take nodes apart with requireList, requireMap and optString.
 * toString goes the other way, rebuilding org.json objects and printing them.
 */
package app.json

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/** A value that can be written as a JSON node. */
interface JsonNodeConvertible {
    fun toJsonNode(): JsonNode
}

/** The items of a JSON array. */
class JsonNodeList(@JvmField val items: List<JsonNode>)

/**
 * A JSON value: null, a string, number or boolean, a list of nodes or a map of nodes by name.
 * It is written as JSON by toString.
 */
class JsonNode private constructor(@JvmField val value: Any?) {
    /**
     * Only wrap builds lists, so their items are always nodes; a map, scalar or null node throws
     * instead.
     */
    fun requireList(): JsonNodeList =
        JsonNodeList(value as? List<JsonNode> ?: throw JsonParseException("Expected a list: $this"))

    fun requireMap(): Map<String, JsonNode> =
        @Suppress("UNCHECKED_CAST")
        (value as? Map<String, JsonNode> ?: throw JsonParseException("Expected a map: $this"))

    fun optString(): String? = value as? String

    /**
     * Turns the tree back into org.json values, depth first, so that toString can print it.
     */
    private fun toPlain(): Any? = when (value) {
        // The null node becomes JSONObject.NULL so it prints as null.
        null -> JSONObject.NULL
        is List<*> -> JSONArray().also { array -> value.forEach { array.put((it as JsonNode).toPlain()) } }
        is Map<*, *> -> JSONObject().also { obj -> value.forEach { (k, v) -> obj.put(k as String, (v as JsonNode).toPlain()) } }
        else -> value
    }

    override fun toString(): String = toPlain().toString()

    /**
     * Compares the wrapped values, so nested lists and maps compare node by node; a node holding
     * Int 1 and one holding Long 1 are not equal.
     */
    override fun equals(other: Any?) = other is JsonNode && other.value == value

    override fun hashCode() = value?.hashCode() ?: 0

    companion object {
        @JvmField
        val NULL = JsonNode(null)

        /** Wraps lists, maps, convertible values, strings, numbers and booleans; null gives NULL. */
        @JvmStatic
        fun wrap(value: Any?): JsonNode = when (value) {
            // Both Kotlin null and JSONObject.NULL give the one shared NULL node.
            null, JSONObject.NULL -> NULL
            is JsonNode -> value
            is JsonNodeConvertible -> value.toJsonNode()
            is Collection<*> -> JsonNode(value.map { wrap(it) })
            is Map<*, *> -> JsonNode(value.entries.associate { (k, v) -> k.toString() to wrap(v) })
            is JSONArray -> JsonNode((0 until value.length()).map { wrap(value.get(it)) })
            is JSONObject -> JsonNode(value.keys().asSequence().associateWith { wrap(value.get(it)) })
            is String, is Boolean, is Number -> JsonNode(value)
            else -> throw JsonParseException("Not a JSON value: $value")
        }

        @JvmStatic
        fun parse(text: String): JsonNode =
            try {
                wrap(JSONTokener(text).nextValue())
            } catch (e: org.json.JSONException) {
                // Only the message is carried over; a JsonParseException thrown by wrap passes
                // through unchanged.
                throw JsonParseException("Invalid JSON: ${e.message}")
            }
    }
}
