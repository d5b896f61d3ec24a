/*
 * Wraps one identifier; toString and asString both return it.
 */
package names

/** A simple name of a declaration. */
data class Name(val identifier: String) {
    override fun toString() = identifier

    fun asString() = identifier
}
