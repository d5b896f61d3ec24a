/*
 * The end of the list is the top of the stack. push and each successful remove hand every
 * observer, in the order they registered, a fresh copy of the whole list, bottom first.
 */
package stacks

/** A stack whose observers are told each time it changes. */
class ObservableStack {
    private val items = ArrayList<Any?>()
    private val observers = ArrayList<(List<Any?>) -> Unit>()

    val top: Any? get() = items.lastOrNull()

    val size: Int get() = items.size

    fun push(item: Any?) {
        items.add(item)
        notifyObservers()
    }

    /** Removes the topmost [item]; false when the stack does not hold it. */
    fun remove(item: Any?): Boolean {
        // lastIndexOf finds the copy nearest the top, so removing a from [a, b, a] leaves [a, b].
        val index = items.lastIndexOf(item)
        if (index < 0) return false
        items.removeAt(index)
        notifyObservers()
        return true
    }

    /**
     * A new observer is not told the current contents; it hears only of later changes.
     */
    fun observe(observer: (List<Any?>) -> Unit) {
        observers.add(observer)
    }

    private fun notifyObservers() {
        // Copied so observers get a fixed list even if the stack changes while they run, including
        // from inside an observer.
        val snapshot = items.toList()
        observers.forEach { it(snapshot) }
    }
}
