/*
 * A name-to-value lookup over a plain map; a missing name gives null.
 */
package json

/** The values an event or schedule carries, by name. */
class JsonPayload(private val values: Map<String, Any?>) {
    operator fun get(key: String): Any? = values[key]
}
