/*
 * An ArrayList that tells registered ListObserver instances about mutations. Each override first
 * runs the ArrayList operation, then calls one element-level callback (onAdded, onRemoved or
 * onClear) followed by onSizeChanged, observer by observer. The Boolean-returning operations
 * notify only when they report a change. Indexed add, clear and removeAt notify unconditionally,
 * so clearing an empty list still fires onClear. Observers are kept in a HashSet, so registering
 * the same observer twice keeps one entry, and the notification order follows the set's iteration
 * order.
 */
package com.belrozo.videobox.util

import us.zoom.proguard.ListObserver

class ZmObservableList<E> : ArrayList<E>() {
    private val observers = HashSet<ListObserver<E>>()

    // 遍历所有 observer 并执行某个操作
    private fun forEachObserver(action: (ListObserver<E>) -> Unit) {
        observers.forEach(action)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        return runIf(super.addAll(elements)) {
            forEachObserver { observer ->
                observer.onAdded(elements)
                observer.onSizeChanged()
            }
        }
    }

    override fun add(element: E): Boolean {
        return runIf(super.add(element)) {
            forEachObserver { observer ->
                observer.onAdded(element)
                observer.onSizeChanged()
            }
        }
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        return runIf(super.addAll(index, elements)) {
            forEachObserver { observer ->
                observer.onAdded(elements)
                observer.onSizeChanged()
            }
        }
    }

    /**
     * An out-of-range index throws inside super.add before any observer is notified.
     */
    override fun add(index: Int, element: E) {
        super.add(index, element)
        forEachObserver { observer ->
            observer.onAdded(element)
            observer.onSizeChanged()
        }
    }

    override fun clear() {
        super.clear()
        forEachObserver { observer ->
            observer.onClear()
            observer.onSizeChanged()
        }
    }

    /**
     * Observers receive the element actually removed at the index; an invalid index throws before
     * any notification.
     */
    override fun removeAt(index: Int): E =
        super.removeAt(index).also { removed ->
            forEachObserver { observer ->
                observer.onRemoved(removed)
                observer.onSizeChanged()
            }
        }

    /**
     * ArrayList removes only the first equal element here, and observers get the argument rather
     * than the stored instance.
     */
    override fun remove(element: E): Boolean {
        return runIf(super.remove(element)) {
            forEachObserver { observer ->
                observer.onRemoved(element)
                observer.onSizeChanged()
            }
        }
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        // The removed elements must be captured before retainAll runs, because afterwards they are
        // gone. For example, [a, b, c] retaining [a] reports [b, c].
        val removedElements = this.filter { it !in elements }
        return runIf(super.retainAll(elements.toSet())) {
            forEachObserver { observer ->
                observer.onRemoved(removedElements)
                observer.onSizeChanged()
            }
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // These are collected before removal from the argument, not the list. So list [a, a, b]
        // with argument [a] reports [a] once, although ArrayList removes both a's.
        val removedElements = elements.filter { it in this }
        // Converting the argument to a set makes each membership test during removal a hash
        // lookup.
        return runIf(super.removeAll(elements.toSet())) {
            forEachObserver { observer ->
                observer.onRemoved(removedElements)
                observer.onSizeChanged()
            }
        }
    }

    // 仅在 success=true 时执行 block，并返回原结果
    private fun runIf(success: Boolean, block: () -> Unit): Boolean {
        if (success) {
            block()
        }
        return success
    }

    // Read-Only Getter（等价于 Java 的 getSize()）
    override val size: Int
        get() = super.size

    fun addObserver(observer: ListObserver<E>) {
        observers.add(observer)
    }

    fun removeObserver(observer: ListObserver<E>) {
        observers.remove(observer)
    }
}
