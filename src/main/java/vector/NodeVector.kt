/*
 * Inserts and removes nodes in a backing array, shifting the tail and growing at least twofold.
 */
package vector

/** A growable array of nodes: [content] holds [size] of them in order. */
class NodeVector<T>(var content: Array<T?>) {
    var size = 0

    /** Inserts [items] at [index], in their order. */
    fun addAll(index: Int, items: List<T>): Boolean {
        // Empty input leaves the vector as is and reports false.
        if (items.isEmpty()) return false
        // For example, capacity 8 and size 7, adding 3 grows to 16 slots.
        if (size + items.size > content.size) content = content.copyOf(maxOf(size + items.size, content.size * 2))
        System.arraycopy(content, index, content, index + items.size, size - index)
        for ((i, item) in items.withIndex()) content[index + i] = item
        size += items.size
        return true
    }

    fun removeAt(index: Int): T? {
        val item = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return item
    }
}
