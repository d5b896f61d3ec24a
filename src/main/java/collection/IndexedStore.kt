/*
 * An append-only list: add returns the new item's index, 0 for the first, and get outside 0 until
 * size throws IndexOutOfBoundsException.
 */
package collection

/** Values kept at whole-number indexes, with room for [initialCapacity] at first. */
class IndexedStore(initialCapacity: Int) {
    private val values = ArrayList<Any?>(initialCapacity)

    val size: Int get() = values.size

    fun add(value: Any?): Int {
        values.add(value)
        return values.size - 1
    }

    operator fun get(index: Int): Any? = values[index]
}
