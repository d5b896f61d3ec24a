/*
 * A fun interface, so a one-argument lambda can implement it.
 */
package app.collections

/** Told of each value as it is recorded. */
fun interface ImageOccurrence {
    fun receive(value: Any?)
}
