/*
 * Emits one Material 3 Tab per ZClipTab, each in its own Row, and marks as selected the tab whose
 * position equals selectedIndex. A click reports that tab's index and value through onClickTab.
 * The selection is not held here: the caller owns selectedIndex and must pass a new value to move
 * the highlight.
 */
package us.zoom.zclips.ui.composeUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import us.zoom.videomeetings.R
import us.zoom.zclips.ui.ZClipTab

@Composable
internal fun ZClipsRecordingScrollableTabContent(
    tabs: List<ZClipTab>,
    selectedIndex: Int,
    onClickTab: (index: Int, tab: ZClipTab) -> Unit,
    tabPadding: Dp,
    tabFontSize: TextUnit
) {
    // An empty list emits nothing, and a selectedIndex outside 0 until tabs.size leaves every tab
    // unselected.
    tabs.forEachIndexed { index, tab ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The remembered click lambda is rebuilt only when onClickTab, index or tab changes,
            // so recompositions with the same inputs reuse it.
            Tab(
                selected = index == selectedIndex,
                onClick = remember(onClickTab, index, tab) {
                    {
                        onClickTab(index, tab)
                    }
                },
                selectedContentColor = colorResource(id = R.color.zm_v1_white),
                unselectedContentColor = colorResource(id = R.color.zm_v1_white_alpha50)
            ) {
                // The label comes from the tab's string resource and is padded horizontally by
                // tabPadding.
                Text(
                    text = stringResource(id = tab.labelResId),
                    modifier = Modifier.padding(horizontal = tabPadding),
                    fontSize = tabFontSize,
                )
            }
        }
    }
}
