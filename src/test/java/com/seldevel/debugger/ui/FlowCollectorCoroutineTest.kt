package com.seldevel.debugger.ui

import J0.D_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowCollectorCoroutineTest {
    @Test
    fun listPositionIsCollectedIntoThePanelState() {
        val panel = PanelState()
        runBlocking { FlowCollectorCoroutine(D_2(3, 40), panel) }
        assertEquals(3, panel.index)
        assertEquals(40, panel.`offsetYState$delegate`.value)
    }
}
