/*
 * Pairs a scheme name with its default port; toString gives the name alone.
 */
package http

/** A URL scheme and the port it uses when the URL names none. */
class Protocol(val name: String, val defaultPort: Int) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val HTTP = Protocol("http", 80)
    }
}
