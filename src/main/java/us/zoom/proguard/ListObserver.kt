/*
 * Single elements and batches come through separate overloads, so an implementation must handle
 * both for every add and remove.
 */
package us.zoom.proguard

/**
 * Told of each change to a com.belrozo.videobox.util.ZmObservableList after it happened: which
 * elements came or went, then that the size may have changed.
 */
interface ListObserver<E> {
    fun onAdded(element: E)
    fun onAdded(elements: Collection<E>)
    fun onRemoved(element: E)
    fun onRemoved(elements: Collection<E>)
    fun onClear()
    fun onSizeChanged()
}
