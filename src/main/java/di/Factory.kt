/*
 * Supplies an instance on each call to get.
 */
package di

/** Gives an instance each time it is asked. */
interface Factory {
    fun get(): Any?
}
