/*
 * Collects items eagerly: each items call appends count entries to declared, and content runs only
 * when Item.compose is called.
 */
package lazylist

import androidx.compose.foundation.lazy.LazyItemScope

/** A lazy column's content: the items declared in it, in order, each with its key and type. */
open class LazyColumnScope : LazyListScope {
    class Item(val key: Any?, val contentType: Any?, val index: Int, val content: Function4<Any?, Any?, Any?, Any?, Any?>) {
        /** Composes this item with [composer]. */
        fun compose(composer: Any?, changed: Int) {
            content(object : LazyItemScope {}, index, composer, changed)
        }
    }

    val declared = ArrayList<Item>()

    override fun items(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Function4<Any?, Any?, Any?, Any?, Any?>) {
        for (index in 0 until count) {
            // A null or absent key falls back to the index, so two keyless calls both produce the
            // keys 0, 1 and so on.
            declared.add(Item(key?.invoke(index) ?: index, contentType(index), index, itemContent))
        }
    }
}
