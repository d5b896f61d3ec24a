package app.effects

import androidx.compose.ui.graphics.painter.BitmapPainter
import app.request.LoadFailure
import app.request.LoadRequest
import app.ui.OffsetValue
import coil.compose.AsyncImagePainter
import focus.FocusOwner
import focus.FocusTarget
import geometry.OffsetHolder
import items.ItemWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.DecodeFailure
import runtime.RuntimeCalls
import text.TextLayoutLine
import text.TextStyleHolder
import textselection.AnchorState
import textselection.EndSource
import textselection.Mode
import textselection.StartSource
import triggers.FragmentCallback
import triggers.InfoSignal
import triggers.ShowSignal
import triggers.TriggerState
import triggers.TriggerTracker
import units.SpUnits

@RunWith(RobolectricTestRunner::class)
class DispatchingLambdaTest {
    @Test
    fun triggerSignalsPrepareAFreshTriggerResetAnExpiredOneAndAreIgnoredUntilTriggered() {
        val tracker = TriggerTracker(Any())
        val info = InfoSignal(InfoSignal.Payload("details"))
        val fresh = FragmentCallback("a", 60_000).apply { transitionTo(TriggerState.TRIGGERED, System.currentTimeMillis()) }
        DispatchingLambda(info, tracker, fresh, 2)(fresh)
        assertEquals(TriggerState.PREPARED, fresh.state)
        assertEquals("details", fresh.info)

        val expired = FragmentCallback("b", 10).apply { transitionTo(TriggerState.TRIGGERED, 0L) }
        DispatchingLambda(info, tracker, expired, 2)(expired)
        assertEquals(TriggerState.IDLE, expired.state)

        val idle = FragmentCallback("c", 60_000)
        assertSame(idle, DispatchingLambda(ShowSignal, tracker, idle, 2)(idle))
        assertEquals(TriggerState.IDLE, idle.state)
        idle.transitionTo(TriggerState.TRIGGERED, System.currentTimeMillis())
        DispatchingLambda(ShowSignal, tracker, idle, 2)(idle)
        assertEquals(true, idle.shown)
    }

    @Test
    fun anEllipsizedSingleLineShrinksTheTextAndItsPiecesByATenthAndFittingTextSetsTheFlag() {
        val style = RuntimeCalls.mutableStateOf(TextStyleHolder(SpUnits.sp(20f)))
        val pieces = RuntimeCalls.mutableStateOf(listOf(ItemWrapper("a", ItemWrapper.Style(10.0)), ItemWrapper("b", ItemWrapper.Style())))
        val fits = RuntimeCalls.mutableStateOf<Any?>(false)
        val lambda = DispatchingLambda(style, pieces, fits)
        lambda(TextLayoutLine(TextLayoutLine.LayoutInput(1), setOf(0)))
        assertEquals(SpUnits.sp(18f), style.value.fontSize)
        assertEquals(9.0, pieces.value[0].style.fontSize!!, 1e-5)
        assertEquals(null, pieces.value[1].style.fontSize)
        assertEquals(false, fits.value)
        lambda(TextLayoutLine(TextLayoutLine.LayoutInput(1), emptySet()))
        assertEquals(true, fits.value)
    }

    @Test
    fun errorPlaceholdersTellDecodeFailuresFromOtherErrors() {
        val other = BitmapPainter(Any(), 0L)
        val decode = BitmapPainter(Any(), 0L)
        val request = LoadRequest.Builder(Any()).build()
        val lambda = DispatchingLambda(null, decode, other, 7)
        val decodeError = AsyncImagePainter.State.Error(null, LoadFailure(null, request, DecodeFailure("bad")))
        val ioError = AsyncImagePainter.State.Error(null, LoadFailure(null, request, java.io.IOException("gone")))
        assertSame(decode, (lambda(decodeError) as AsyncImagePainter.State.Error).painter)
        assertSame(other, (lambda(ioError) as AsyncImagePainter.State.Error).painter)
    }

    @Test
    fun handleOffsetsFallBackToTheOtherAnchorAndElseAreUnspecified() {
        val start = StartSource(AnchorState())
        val end = EndSource(AnchorState(OffsetHolder(42L)))
        val lambda = DispatchingLambda(OffsetValue(7L), start, end, 15)
        assertEquals(OffsetValue(42L), lambda(Mode.StartOffset))
        assertEquals(OffsetValue(7L), lambda(Mode.EndOffset))
        end.state.anchor = null
        assertEquals(OffsetValue(OffsetValue.Unspecified), lambda(Mode.StartToEnd))
    }

    @Test
    fun focusSearchSkipsTheStartAsksThePredicateAndFailsAtTheRoot() {
        val root = FocusTarget("root")
        val from = FocusTarget("from", root)
        // The focus search hands its predicate on as a compiled lambda class.
        val accepts = object : kotlin.jvm.internal.Lambda<Boolean>(1), (Any?) -> Boolean {
            override fun invoke(target: Any?) = (target as FocusTarget).name == "next"
        }
        val lambda = DispatchingLambda(from, FocusOwner(root), accepts)
        assertFalse(lambda(from) as Boolean)
        assertTrue(lambda(FocusTarget("next", root)) as Boolean)
        val failure = runCatching { lambda(root) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }
}
