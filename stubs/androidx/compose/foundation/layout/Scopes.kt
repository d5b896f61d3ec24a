// Stand-in for more of androidx.compose.foundation.layout (Compose foundation, an AAR): the column
// and box-with-constraints scopes, the box scope's one instance, and the fill and symmetric/all-round
// padding modifiers. Each modifier records itself on the chain.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * weight drops fill and checks no weight, unlike Compose, which throws on a weight not above zero.
 */
interface ColumnScope {
    /** Places the element across the column's width. */
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = then(HorizontalAligned(alignment))

    /** The share of the column's free height this element takes. */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(Weight(weight))
}

/** A box that knows the constraints it is measured under. */
interface BoxWithConstraintsScope : BoxScope {
    val constraints: Constraints
}

object BoxScopeInstance : BoxScope

data class HorizontalAligned(val alignment: Alignment.Horizontal)

data class FillWidth(val fraction: Float)

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then(FillWidth(fraction))

/** The same padding on all four sides. */
fun Modifier.padding(all: Dp): Modifier = then(PaddingValues(all, all, all, all))

fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier =
    then(PaddingValues(horizontal, vertical, horizontal, vertical))
