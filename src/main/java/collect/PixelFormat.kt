/*
 * A read-only list over a private copy, so later changes to the passed list never show through.
 */
package collect

/** A list that cannot change once made. */
class PixelFormat(items: List<Any?>) : AbstractList<Any?>() {
    private val items = items.toList()

    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[index]
}
