/*
 * A single-method interface, so a lambda can consume snap scroll distances.
 */
package app.helpers

/** What a snap animation scrolls: it takes a distance and gives how much of it was used. */
fun interface SendTextHandler {
    fun scrollBy(pixels: Float): Float
}
