/*
 * Checks AND and OR over all four Boolean pairs, in the order TT, TF, FT, FF, and that OR given a
 * String throws ClassCastException.
 */
package app.audience2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BooleanCombinerTest {
    @Test
    fun andAndOrCombineTwoBooleansAndRefuseAnythingElse() {
        assertEquals(listOf(true, false, false, false),
            listOf(true to true, true to false, false to true, false to false).map { BooleanCombiner.AND(it.first, it.second) })
        assertEquals(listOf(true, true, true, false),
            listOf(true to true, true to false, false to true, false to false).map { BooleanCombiner.OR(it.first, it.second) })
        assertThrows(ClassCastException::class.java) { BooleanCombiner.OR("yes", true) }
    }
}
