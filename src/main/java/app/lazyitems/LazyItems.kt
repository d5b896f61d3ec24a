/*
 * Plain holders for a lazy list: a snapshot of keys, per-index content made by a factory, and a
 * cache that bundles an observable items state with that factory and a content type.
 * ItemContentLambda is a content function that reads back the key at its own index.
 */
package app.lazyitems

/** The keys of the items of a lazy list at one moment. */
class ItemsSnapshot(@JvmField val keys: List<Any?>)

/** What a lazy list shows at one index: its key, content type and the content. */
class ItemContent(@JvmField val index: Int, @JvmField val key: Any?, @JvmField val contentType: Any?, @JvmField val content: () -> Any?)

/** Makes an item's content; [kind] is unused here. */
fun interface ItemContentFactory {
    fun create(index: Int, keys: List<Any?>, contentType: Any?, content: () -> Any?): ItemContent
}

/** A holder of a state value that readers may observe. */
class ObservableState(initial: Any?) {
    /**
     * Volatile, so a write on one thread is seen by readers on other threads without locking.
     */
    @Volatile
    @JvmField
    var value: Any? = initial
}

/** The cached item contents of a lazy list: its items' state, the factory and the content type. */
class ItemContentCache(@JvmField val itemsState: ObservableState, @JvmField val factory: ItemContentFactory, @JvmField val contentType: Any?)

/** The content of the item at [index] of [items]: its key. */
class ItemContentLambda(private val index: Int, private val items: ItemsSnapshot) : () -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index lies outside the snapshot's keys.
     */
    override fun invoke(): Any? = items.keys[index]
}
