package json

/** The names and values of one JSON object. */
class JsonMap(val map: Map<String, JsonValue>) {
    /** The value under key, or JSON null when there is none. */
    fun opt(key: String): JsonValue = map[key] ?: JsonValue.NULL

    /** The value under key, or null when there is none. */
    operator fun get(key: String): JsonValue? = map[key]
}
