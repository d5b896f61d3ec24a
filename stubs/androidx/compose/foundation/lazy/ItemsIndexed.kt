// Stand-in for androidx.compose.foundation.lazy's itemsIndexed (Compose foundation, an AAR): one item
// of the lazy list a list element, composed with its index.
package androidx.compose.foundation.lazy

/**
 * Takes no key or contentType here, unlike Compose.
 */
fun <T> LazyListScope.itemsIndexed(items: List<T>, itemContent: LazyItemScope.(index: Int, item: T) -> Unit) {
    items.forEachIndexed { index, element -> item { itemContent(index, element) } }
}
