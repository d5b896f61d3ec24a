/*
 * Draws a row of page dots for a pager, with one active dot laid over the row that slides as the
 * pager scrolls. Pagination state comes from a composition local, and an optional style config
 * sets the colours, padding and alignment. A Row draws the inactive dots, and a sibling Box draws
 * the active dot, placed by a pixel offset worked out from the current page plus the scroll
 * fraction.
 */
package app.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.color.resolveColor
import app.config.PanelConfig
import app.layout.toAlignment
import app.pager.PagerIndicator
import app.theme.isDarkTheme
import ui.state.LocalPaginationHolder
import kotlin.math.roundToInt

class DotIndicator(val styleMap: Map<String, Any?>) : PagerIndicator {
    /**
     * Built from the "style" entry of styleMap and may be null, in which case every style-driven
     * value below falls back to a default.
     */
    val style: PanelConfig? = PanelConfig.X("style", styleMap)

    override val span: Int
        get() = 2

    @Composable
    override fun BoxScope.renderIndicator(
        containerPadding: PaddingValues,
        safeAreaInsets: PaddingValues,
    ) {
        val paginationHolder = LocalPaginationHolder.current
        // remember keeps the first paginationState object across recompositions, and its value is
        // read again on each pass.
        val state = remember { paginationHolder.paginationState }

        val pageCount = state.value.pageCount
        // With zero or one page, nothing is drawn.
        if (pageCount < 2) return
        val style = style
        // Style colours are resolved for the current theme; if one does not resolve, the active
        // dot uses the content colour and the inactive dots use the active colour at disabled
        // alpha.
        val activeColor = resolveColor(style?.activeColor, isDarkTheme())
            ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        val alphaColor = resolveColor(style?.inactiveColor, isDarkTheme())
            ?: activeColor.copy(alpha = ContentAlpha.disabled)

        val dotSizePx = LocalDensity.current.roundToPx(8.dp.value)
        val dotSpacingPx = LocalDensity.current.roundToPx(8.dp.value)

        val currentPage = state.value.currentPage
        val scrollOffset = state.value.scrollOffset

        Box(
            modifier = Modifier
                .padding(safeAreaInsets)
                .align(style.toAlignment())
                .padding(
                    start = (8 + (style?.paddingStart ?: 0.0)).dp,
                    top = (8 + (style?.paddingTop ?: 0.0)).dp,
                    end = (8 + (style?.paddingEnd ?: 0.0)).dp,
                    bottom = (8 + (style?.paddingBottom ?: 0.0)).dp,
                )
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val dotModifier = Modifier.size(8.dp).background(alphaColor, CircleShape)
                repeat(pageCount) { Box(dotModifier) }
            }
            Box(
                Modifier
                    .offset {
                        // Slides the active dot along the row as the pager scrolls
                        val step = dotSizePx + dotSpacingPx
                        // Position is the page index plus the scroll fraction, clamped to the
                        // first and last dot; for example, with a 32 px step, page 1 scrolled
                        // halfway (0.5) gives 1.5 and an x offset of 48 px.
                        val position = (currentPage + scrollOffset).coerceIn(0f, (pageCount - 1).toFloat())
                        IntOffset((position * step).roundToInt(), 0)
                    }
                    .size(8.dp)
                    .background(activeColor, CircleShape)
            )
        }
    }
}
