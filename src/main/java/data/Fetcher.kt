/*
 * The single method maps an index to its binding's value, which may be null.
 */
package data

/** Makes the value of a binding, chosen by its index, for the providers over it. */
interface Fetcher {
    fun fetch(index: Int): Any?
}
