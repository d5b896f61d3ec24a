// Stand-in for androidx.compose.foundation.lazy (Compose foundation, an AAR): LazyColumn, its list
// state and the scopes its items are declared and composed in. Nothing is drawn or scrolled here:
// the column records itself under Emission.root and composes every item in order.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier

/** The scroll position of a lazy list: the first item shown and how far (px) it is scrolled. */
class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    var firstVisibleItemIndex: Int = firstVisibleItemIndex
        private set
    var firstVisibleItemScrollOffset: Int = firstVisibleItemScrollOffset
        private set

    /** Scrolls to [index], [offset] px into it. */
    fun scrollToItem(index: Int, offset: Int = 0) {
        // A plain call here, not suspending as in Compose.
        firstVisibleItemIndex = index
        firstVisibleItemScrollOffset = offset
    }
}

/**
 * Makes a new state on every call; Compose's remembers and saves it across compositions.
 */
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)

/** Where a lazy list's items are declared, in order. */
class LazyListScope {
    internal val items = ArrayList<LazyItemScope.() -> Unit>()

    // key and contentType are ignored here.
    fun item(key: Any? = null, contentType: Any? = null, content: LazyItemScope.() -> Unit) {
        items.add(content)
    }
}

private object ItemScope : LazyItemScope

fun LazyColumn(modifier: Modifier = Modifier, state: LazyListState = LazyListState(), content: LazyListScope.() -> Unit) {
    val scope = LazyListScope().apply(content)
    Emission.emit("LazyColumn", modifier, listOf(state)) {
        scope.items.forEach { item -> Emission.emit("Item", Modifier, emptyList()) { ItemScope.item() } }
    }
}
