/*
 * Checks a debug panel's state in a 1080 by 1920 px container at 2 px per dp with a 10 dp top
 * inset. It covers the collapsed flag the state is built with, the toolbar's starting offset, and
 * anchor moves that snap the shared last offset to a side.
 */
package com.seldevel.debugger.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.support.DimenUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import z1.c

class DebugPanelStateTest {
    private val state = DebugPanelState(DimenUtil, Density { 2f }, { 10f }, false).apply {
        containerSize = IntSize(1080, 1920)
    }

    @Test
    fun toolbarStartsCentredBelowTheSafeAreaAndAnchorsSnapToTheNearerSide() {
        assertEquals(false, state.isCollapsed.value)
        assertEquals(true, DebugPanelState(DimenUtil, Density { 2f }, { 10f }, true).isCollapsed.value)
        // (1080 - 56dp at 2px/dp) / 2, and (10dp inset + 24dp margin) at 2px/dp.
        assertEquals(Offset(484f, 68f), state.calculateToolbarOffset())

        state.updateAnchor(100f, 300f)
        assertEquals(Offset(0f, 300f), DebugPanelState.lastOffset)
        state.updateAnchor(600f, 50f)
        // 968 is 1080 minus the toolbar's 112 px (56 dp) width. So x 100, nearer the left, snaps
        // to 0, x 600, nearer the right, snaps to 968, and y is kept as given.
        assertEquals(Offset(968f, 50f), DebugPanelState.lastOffset)
        assertEquals(c(600f, 50f, 712f, 162f), state.targetBounds)
        assertEquals(600f, state.anchorX.h())
    }
}
