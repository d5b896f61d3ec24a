/*
 * Checks that ValueSupplier reads the list position again each time it is called: mode 0 gives the
 * index and offset as a pair, and mode 1 gives the index alone.
 */
package com.seldevel.debugger.ui

import J0.D_2
import org.junit.Assert.assertEquals
import org.junit.Test

class ValueSupplierTest {
    @Test
    fun listPositionIsReadAsIndexAndOffsetOrTheIndexAloneEachTimeItIsAsked() {
        val list = D_2(3, 40)
        val both = ValueSupplier(list, 0)
        val index = ValueSupplier(list, 1)
        assertEquals(3 to 40, both())
        list.scrollTo(5, 0)
        // After a scroll the same supplier returns the new position, with no stored copy.
        assertEquals(5 to 0, both())
        assertEquals(5, index())
    }
}
