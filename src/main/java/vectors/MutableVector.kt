/*
 * Appends and pops items at the end of a growable backing array.
 */
package vectors

/** A growable array: the first [size] slots of [content] hold the items. */
class MutableVector<T>(@JvmField var content: Array<T?>) {
    @JvmField
    var size = 0

    fun add(item: T): Boolean {
        if (size == content.size) {
            // Grows to at least 16 slots, otherwise doubles: a full 16 becomes 32.
            content = content.copyOf(maxOf(16, size * 2))
        }
        content[size++] = item
        return true
    }

    fun removeLast(): T {
        val item = content[--size]
        content[size] = null
        @Suppress("UNCHECKED_CAST")
        return item as T
    }
}
