/*
 * The first quirk in list order that is an instance of type wins.
 */
package app.pex

/** A set of quirks; get gives the one of a class, or null when the device does not have it. */
class QuirkLookup(private val quirks: List<Any>) {
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
