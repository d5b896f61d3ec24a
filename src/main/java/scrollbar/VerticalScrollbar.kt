package scrollbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier

/** A vertical scrollbar drawn beside a lazy list, following [state]. */
class VerticalScrollbar(val state: LazyListState) : Modifier.Element {
    /** The index of the item the thumb stands at. */
    val thumbIndex: Int get() = state.firstVisibleItemIndex
}

/** Draws a vertical scrollbar for the list that [state] scrolls. */
fun Modifier.verticalScrollbar(state: LazyListState): Modifier = then(VerticalScrollbar(state))
