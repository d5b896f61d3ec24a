/*
 * Checks that the collector copies the list's index and y offset into the panel state, both at
 * start and after a scroll. It runs inside runBlocking's single thread, so each delay(100) gives
 * the collector a chance to run.
 */
package com.seldevel.debugger.ui

import J0.D_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowCollectorCoroutineTest {
    @Test
    fun listPositionIsCollectedIntoThePanelStateAsTheListScrolls() = runBlocking {
        val panel = PanelState()
        val list = D_2(3, 40)
        // The collector keeps running until it is cancelled, so it is launched and cancelled after
        // the checks.
        val collecting = launch { FlowCollectorCoroutine(list, panel) }
        delay(100)
        assertEquals(3, panel.index)
        assertEquals(40, panel.`offsetYState$delegate`.value)
        list.scrollTo(5, 12)
        delay(100)
        collecting.cancel()
        // The scroll to (5, 12) was picked up before the cancel.
        assertEquals(5, panel.index)
        assertEquals(12, panel.`offsetYState$delegate`.value)
    }
}
