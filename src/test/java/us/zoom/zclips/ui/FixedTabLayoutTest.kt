/*
 * Drives FixedTabLayout through one tap and checks that the row, the tab model's callback and the
 * indicator all follow the new selection. tabRow resets the shared Emission tree and composes the
 * layout with the Robolectric application as LocalContext. It returns the first TabRow found
 * depth-first, and !! fails the test if none was emitted. Both compositions get the same
 * FixedTabLayoutState, so the selection a click writes into it is what the second composition
 * reads.
 */
package us.zoom.zclips.ui

import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Emitted
import androidx.compose.material3.TabPosition
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.videomeetings.R
import us.zoom.zclips.ui.composeUI.TabModel

@RunWith(RobolectricTestRunner::class)
class FixedTabLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun tabRow(tabs: List<TabModel>, state: FixedTabLayoutState): Emitted {
        Emission.reset()
        LocalContext.provide(context) { FixedTabLayout(tabs = tabs, state = state) {} }
        // find returns the node itself if it is a TabRow, else the first match among its children
        // in order, else null.
        fun find(node: Emitted): Emitted? = if (node.kind == "TabRow") node else node.children.firstNotNullOfOrNull { find(it) }
        return find(Emission.root)!!
    }

    @Test
    fun tappingATabSelectsItTellsItsModelAndMovesTheIndicator() {
        val chosen = ArrayList<Int>()
        // Only the Transcript model has a callback, and it records each index it is called with
        // into chosen.
        val tabs = listOf(TabModel("Comments"), TabModel("Transcript") { chosen += it }, TabModel("Engagement"))
        val state = FixedTabLayoutState(0)
        val before = tabRow(tabs, state).children.filter { it.kind == "Tab" }
        assertEquals(listOf(true, false, false), before.map { it.arguments[0] })

        // The click runs before any recomposition, so state.selectedTab and the callback must
        // change at tap time.
        before[1].modifier.elements.filterIsInstance<Clickable>().single().click()
        assertEquals(1, state.selectedTab)
        assertEquals(listOf(1), chosen)

        val row = tabRow(tabs, state)
        val after = row.children.filter { it.kind == "Tab" }
        assertEquals(listOf(false, true, false), after.map { it.arguments[0] })
        // getColor gives a signed ARGB int, and toLong sign-extends it. Masking with 0xffffffffL
        // keeps the low 32 bits, and the shift by 32 moves them into the high half. For example,
        // 0xFF000000 becomes 0xFF00000000000000, the value the selected tab's colour must hold.
        val blue = context.getColor(R.color.zm_v1_blue_C900).toLong() and 0xffffffffL
        assertEquals(blue shl 32, (after[1].arguments[1] as androidx.compose.ui.graphics.Color).value)
        // The indicator, composed last, lies over the second of the three tabs.
        val third = 1f / 3
        // The second of three equal slots starts one third across and is one third wide, so left
        // and width are both 1/3.
        assertEquals(TabPosition(Dp(third), Dp(third)), row.children.last().modifier.elements.filterIsInstance<TabPosition>().single())
    }
}
