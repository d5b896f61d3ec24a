/*
 * Adds at the end and removes by index, shifting later items left; starts with 16 slots and
 * doubles when full.
 */
package vectors

/** A growable array of objects: [content] holds [size] of them in order. */
class ObjectVector {
    var content: Array<Any?> = arrayOfNulls(16)
    var size = 0

    fun add(item: Any?): Boolean {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = item
        return true
    }

    fun removeAt(index: Int): Any? {
        // Only indices below size count, so slots past the end can't be read.
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        val item = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return item
    }
}
