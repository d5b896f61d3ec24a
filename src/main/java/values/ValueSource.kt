/*
 * A functional interface, so a lambda can supply values on demand.
 */
package values

/** Gives a value each time it is read. */
fun interface ValueSource {
    fun readValue(): Any?
}
