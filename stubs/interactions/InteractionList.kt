// Stand-in for Compose's mutable object list (an AAR's collection, under a short package name): the
// interactions now in force, in the order they came.
package interactions

class InteractionList {
    var items: Array<Any?> = arrayOfNulls(4)
        private set
    var size: Int = 0
        private set

    fun add(element: Any?) {
        if (size == items.size) items = items.copyOf(size * 2)
        items[size++] = element
    }

    fun remove(element: Any?): Boolean {
        val index = (0 until size).firstOrNull { items[it] == element } ?: return false
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
        return true
    }
}
