package app.effects

import kotlin.jvm.internal.K_2
import org.junit.Assert.assertEquals
import org.junit.Test

class PageIndexPutTest {
    @Test
    fun aMeasuredPageKeepsTheLow32BitsOfItsSizeAndAWidthGoesToItsSlot() {
        val holder = PagerHolder(M0.c())
        assertEquals(Unit, PageIndexPut(holder, 2, 0)(p2.k_2((300L shl 32) or 500L)))
        assertEquals(500, holder.pageMap.getOrDefault(2, -1))
        val slot = K_2(0)
        assertEquals(42, PageIndexPut(slot, 21, 1)(y1.w_2 { it * 2 }))
        assertEquals(42, slot.p)
    }

    @Test
    fun anAnchoredElementIsPlacedByItsProviderInEitherCase() {
        val provider = object : A1.j_2 {}
        for (case in 0..1) {
            val scope = A1.L_2()
            assertEquals(Unit, AnchorPositionProvider(provider, case)(scope, null, null))
            assertEquals(provider, scope.positionProvider)
        }
    }
}
