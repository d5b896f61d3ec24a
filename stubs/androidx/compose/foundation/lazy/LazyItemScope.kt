// Stand-in for androidx.compose.foundation.lazy's LazyItemScope (Compose foundation, an AAR): the
// scope of one item of a lazy list, whose modifiers may fill the list's own size.
package androidx.compose.foundation.lazy

import androidx.compose.ui.Modifier

data class FillParentWidth(val fraction: Float)

/**
 * Lacks fillParentMaxSize and fillParentMaxHeight, which Compose's scope has.
 */
interface LazyItemScope {
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = then(FillParentWidth(fraction))
}
