/*
 * A read-only view over a JSON object's entries. Its lookups differ only in how they answer a
 * missing key: JSON null, Kotlin null or a JsonException.
 */
package json

/** The names and values of one JSON object. */
class JsonMap(val map: Map<String, JsonValue>) {
    /** The value under key, or JSON null when there is none. */
    fun opt(key: String): JsonValue = map[key] ?: JsonValue.NULL

    /** The value under key, or null when there is none. */
    operator fun get(key: String): JsonValue? = map[key]

    /** The value under key; a missing key throws JsonException. */
    @Throws(JsonException::class)
    fun require(key: String): JsonValue = map[key] ?: throw JsonException("Missing required field: '$key'", 0)

    /**
     * Lets a for loop walk the entries in the map's own order.
     */
    operator fun iterator(): Iterator<Map.Entry<String, JsonValue>> = map.entries.iterator()
}
