// Stand-in for Material 3 Compose's TabRow and TabRowDefaults (androidx.compose.material3, an AAR no
// registry here serves): the row records itself under Emission.root with the selected index and its
// colour, composes its tabs, then its divider, then its indicator given each tab's position. Nothing is
// measured here, so the tabs share the row's width equally and a position is a fraction of that width.
package androidx.compose.material3

import androidx.compose.foundation.layout.Emission
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Indicator and divider default to nothing here, while Material 3 draws its own default indicator
 * and divider.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White,
    indicator: @Composable (List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) = Emission.emit("TabRow", modifier, listOf(selectedTabIndex, containerColor)) {
    val before = Emission.current().children.size
    tabs()
    val count = Emission.current().children.size - before
    val width = if (count == 0) 0f else 1f / count
    divider()
    indicator(List(count) { TabPosition(Dp(it * width), Dp(width)) })
}

object TabRowDefaults {
    /** Moves the indicator over the tab at [currentTabPosition], as wide as that tab. */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = then(currentTabPosition)
}
