/*
 * Stores one value per key in insertion order; putting an existing key replaces its value and
 * keeps its position.
 */
package rpc

/** Headers or trailers of a call: values by key. */
class Metadata {
    private val values = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        values[key] = value
    }

    fun get(key: String): String? = values[key]

    override fun toString() = "Metadata($values)"
}
