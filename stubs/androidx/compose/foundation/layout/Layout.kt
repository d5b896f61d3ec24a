// Stand-in for androidx.compose.foundation.layout (Compose foundation, an AAR): Box, Row, their
// scopes, arrangements, padding values and the padding/size/offset modifiers. Nothing is drawn: each
// Box and Row records its modifier and children under Emission.root.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/** One emitted layout: its kind, modifier, arguments and children. */
class Emitted(val kind: String, val modifier: Modifier, val arguments: List<Any?>) {
    val children = mutableListOf<Emitted>()
}

object Emission {
    private val stack = ArrayList<Emitted>()

    var root = Emitted("root", Modifier, emptyList())
        private set

    fun reset() {
        stack.clear()
        root = Emitted("root", Modifier, emptyList())
        remembered.clear()
    }

    // Values remembered (rememberSaveable) in composition order with their keys; slot is the next one
    // handed back while composing again, -1 in a first composition.
    private val remembered = ArrayList<Pair<List<Any?>, Any?>>()
    private var slot = -1

    /** Composes content again over the values the last composition remembered, as the next frame after a state change. */
    fun recompose(content: () -> Unit) {
        stack.clear()
        root = Emitted("root", Modifier, emptyList())
        slot = 0
        try {
            content()
        } finally {
            slot = -1
        }
    }

    /** The value remembered at this place under the same keys, else calculation's, remembered there. */
    @Suppress("UNCHECKED_CAST")
    fun <T> remember(keys: List<Any?>, calculation: () -> T): T {
        val kept = remembered.getOrNull(slot)
        if (kept != null && kept.first == keys) return kept.second.also { slot++ } as T
        val value = calculation()
        when {
            slot < 0 -> remembered += keys to value
            slot < remembered.size -> remembered[slot++] = keys to value
            else -> remembered += (keys to value).also { slot++ }
        }
        return value
    }

    /** The layout being emitted into (the root outside any). */
    fun current(): Emitted = stack.lastOrNull() ?: root

    fun emit(kind: String, modifier: Modifier, arguments: List<Any?>, content: () -> Unit) {
        val node = Emitted(kind, modifier, arguments)
        (stack.lastOrNull() ?: root).children += node
        stack.add(node)
        try {
            content()
        } finally {
            stack.removeAt(stack.size - 1)
        }
    }
}

data class PaddingValues(val start: Dp = Dp(0f), val top: Dp = Dp(0f), val end: Dp = Dp(0f), val bottom: Dp = Dp(0f))

data class Aligned(val alignment: Alignment)

data class Sized(val size: Dp)

class Offset(val offset: Density.() -> IntOffset)

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = then(Aligned(alignment))
}

/**
 * weight here drops fill and accepts any weight; Compose keeps fill and throws
 * IllegalArgumentException for a weight not above zero.
 */
interface RowScope {
    /** The share of the row's free width this element takes. */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(Weight(weight))

    /** Places the element across the row's height. */
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = then(VerticalAligned(alignment))
}

data class VerticalAligned(val alignment: Alignment.Vertical)

object Arrangement {
    interface Horizontal

    data class SpacedBy(val space: Dp) : Horizontal

    fun spacedBy(space: Dp): Horizontal = SpacedBy(space)

    /** Children packed at the start, with no space between. */
    val Start: Horizontal = SpacedBy(Dp(0f))

    /** The free width goes between the children, none before the first or after the last. */
    object SpaceBetween : Horizontal
}

private object Scope : BoxScope, RowScope

/**
 * Takes no contentAlignment or propagateMinConstraints here, unlike Compose's Box.
 */
fun Box(modifier: Modifier = Modifier, content: BoxScope.() -> Unit = {}) =
    Emission.emit("Box", modifier, emptyList()) { Scope.content() }

/**
 * Defaults verticalAlignment to Alignment.CenterVertically here; Compose's Row defaults it to
 * Alignment.Top.
 */
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(Dp(0f)),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: RowScope.() -> Unit,
) = Emission.emit("Row", modifier, listOf(horizontalArrangement, verticalAlignment)) { Scope.content() }

fun Modifier.padding(values: PaddingValues): Modifier = then(values)

/**
 * No check for negative padding here; Compose throws IllegalArgumentException on a negative side.
 */
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(PaddingValues(start, top, end, bottom))

fun Modifier.size(size: Dp): Modifier = then(Sized(size))

fun Modifier.offset(offset: Density.() -> IntOffset): Modifier = then(Offset(offset))

data class Width(val width: Dp)

data class Height(val height: Dp)

fun Modifier.width(width: Dp): Modifier = then(Width(width))

fun Modifier.height(height: Dp): Modifier = then(Height(height))
