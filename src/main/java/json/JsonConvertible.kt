/*
 * Lets a type hand over its content as one JSON value tree.
 */
package json

/** Something that can give its content as a [JsonValue]. */
interface JsonConvertible {
    fun toJsonValue(): JsonValue
}
