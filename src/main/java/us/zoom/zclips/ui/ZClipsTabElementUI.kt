/*
 * Builds a Compose tab layout: a row of tabs above a content box, with the selected index kept in
 * a FixedTabLayoutState. rememberFixedTabLayoutState stores that state through rememberSaveable
 * and its saver, so the selection can be restored after the composable is recreated. A tab click
 * first writes the index into the state and then calls that tab model's onSelect. The content
 * lambda reads state.selectedTab to decide what to show, as the preview does with its three sample
 * tabs.
 */
package us.zoom.zclips.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import d1.e0_2

import j2.s_2

import k2.h_2
import k2.t_2

import us.zoom.videomeetings.R
import us.zoom.zclips.ui.composeUI.TabModel

@Composable
fun rememberFixedTabLayoutState(initialTabIndex: Int): FixedTabLayoutState {
    // initialTabIndex is the key, so passing a different index creates a new state and drops the
    // saved selection.
    return rememberSaveable(initialTabIndex, saver = FixedTabLayoutState.saver) {
        FixedTabLayoutState(initialTabIndex)
    }
}

@Composable
@Preview
fun PreviewFixedTabLayout() {
    val comments = listOf(
        TabModel("Comments"),
        TabModel("Transcript"),
        TabModel("Engagement")
    )
    val state = rememberFixedTabLayoutState(0)
    FixedTabLayout(
        modifier = Modifier
            .background(e0_2.b.h())
            .padding(horizontal = h_2.k(24)),
        tabs = comments,
        state = state
    ) {
        // getOrNull falls back to the text "Null" when selectedTab is outside the list; with
        // selectedTab 1 this shows "Transcript's content".
        val title = comments.getOrNull(state.selectedTab)?.title ?: "Null"
        Text(
            text = "$title's content",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * A caller that needs to read or set the selection should pass its own state, because the default
 * state is created inside this call.
 */
@Composable
fun FixedTabLayout(
    modifier: Modifier = Modifier,
    tabs: List<TabModel>,
    state: FixedTabLayoutState = rememberFixedTabLayoutState(0),
    content: @Composable BoxScope.() -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // state.selectedTab must be a valid index into tabs, because the indicator reads
        // tabPositions[state.selectedTab] directly and an empty list or out-of-range index throws.
        TabRow(
            selectedTabIndex = state.selectedTab,
            modifier = m_2.h(Modifier).background(
                colorResource(R.color.zm_v1_gray_3100),
                f0.h_2.c(h_2.k(9)),
            ),
            containerColor = e0_2.b.f(),
            indicator = { tabPositions: List<TabPosition> ->
                Box(
                    modifier = m_2.f(
                        with(TabRowDefaults) {
                            // tabIndicatorOffset places the white indicator box at the selected
                            // tab's position in the row.
                            y0.j_2.a(Modifier, 1f)
                                .tabIndicatorOffset(tabPositions[state.selectedTab])
                        }
                    )
                        .padding(h_2.k(2))
                        .background(
                            colorResource(R.color.zm_v1_white),
                            f0.h_2.c(h_2.k(7))
                        )
                )
            },
            divider = { },
            tabs = {
                tabs.forEachIndexed { index, selected ->
                    Tab(
                        selected = index == state.selectedTab,
                        onClick = {
                            state.selectedTab = index
                            selected.onSelect(index)
                        },
                        modifier = y0.j_2.a(Modifier, 2f),
                        selectedContentColor = colorResource(R.color.zm_v1_blue_C900),
                        unselectedContentColor = colorResource(R.color.zm_v1_black)
                    ) {
                        // Long titles wrap to at most two lines, and the overflow setting handles
                        // any text beyond that.
                        Text(
                            text = selected.title,
                            modifier = Modifier.padding(vertical = h_2.k(8)),
                            fontSize = t_2.e(13),
                            overflow = s_2.a.b(),
                            maxLines = 2
                        )
                    }
                }
            }
        )
        // Content area takes the remaining height below the tab row
        Box(
            modifier = m_2.h(Modifier)
                .weight(1f),
            content = content
        )
    }

}
