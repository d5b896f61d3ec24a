package app.effects

import app.style.BadgeStyle
import app.style.HorizontalAlignment
import app.style.VerticalAlignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchFunction0Test {
    private fun state(style: BadgeStyle?, kind: EffectKind = EffectKind.DOT) =
        EffectState(style, kind, CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))

    @Test
    fun sizesAndPlacementFallBackToTheDefaults() {
        val plain = state(null)
        assertEquals(30.0, DispatchFunction0(plain, 0)())
        assertEquals(30.0, DispatchFunction0(plain, 1)())
        assertEquals(HorizontalAlignment.TRAILING, DispatchFunction0(plain, 5)())
        assertEquals(VerticalAlignment.TOP, DispatchFunction0(plain, 8)())
        plain.defaultOffset.value = 4
        assertEquals(4.0, DispatchFunction0(plain, 2)())
        val tall = state(BadgeStyle(height = 20.0, offset = 6.0, horizontalAlignment = HorizontalAlignment.LEADING))
        assertEquals(20.0, DispatchFunction0(tall, 1)())
        assertEquals(6.0, DispatchFunction0(tall, 2)())
        assertEquals(HorizontalAlignment.LEADING, DispatchFunction0(tall, 5)())
    }

    @Test
    fun radiusAndOffsetFollowTheMeasuredSizeAndKind() {
        val dot = state(BadgeStyle(width = 60.0))
        dot.measuredSize.value = 40
        assertEquals(20.0, DispatchFunction0(dot, 3)())
        assertEquals(30.0, DispatchFunction0(dot, 6)())
        assertEquals(p2.e_2(3f), DispatchFunction0(dot, 7)())
        assertEquals(p2.e_2(4f), DispatchFunction0(state(BadgeStyle(width = 60.0), EffectKind.PULSE), 7)())
    }

    @Test
    fun launchGrowsTheBadgeToItsFullSize() = runBlocking {
        val badge = EffectState(BadgeStyle(width = 24.0), EffectKind.DOT, this)
        assertEquals(Unit, DispatchFunction0(badge, 4)())
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(24.0, badge.measuredSize.value)
    }
}
