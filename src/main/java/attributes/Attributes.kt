/*
 * Wraps a map for lookup by attribute key; a missing key gives null.
 */
package attributes

/** A fixed set of attributes keyed by [AttributeKey]. */
class Attributes(@JvmField val data: Map<*, *>) {
    operator fun get(key: AttributeKey): Any? = data[key]

    override fun toString() = data.toString()
}
