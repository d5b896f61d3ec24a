// Stand-in for androidx.compose.foundation's scroll state and verticalScroll (Compose foundation, an
// AAR): how far content is scrolled, and the modifier that scrolls an element's content by it.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScrollState(initial: Int) {
    var value: Int = initial
        private set

    /** Scrolls to [position] pixels, never before the start. */
    fun scrollTo(position: Int) {
        // Clamps only below. Compose's ScrollState also caps the value at maxValue, and its
        // scrollTo suspends.
        value = maxOf(0, position)
    }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = ScrollState(initial)

data class VerticalScroll(val state: ScrollState)

fun Modifier.verticalScroll(state: ScrollState): Modifier = then(VerticalScroll(state))
