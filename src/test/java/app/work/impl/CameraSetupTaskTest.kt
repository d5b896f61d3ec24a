/*
 * Builds CameraSetupTask with different argument lists and a trailing number, and each test checks
 * the effect of invoke for one of them: stepping a bottom sheet back, dismissing, building a pipe
 * and starting a transition. Dispatchers.Unconfined starts launched coroutines on the calling
 * thread, so their first steps have already happened when invoke returns and can be asserted right
 * away.
 */
package app.work.impl

import animation.AnimationPlan
import animation.ProgressAnimator
import animation.TransitionEntry
import app.core3.TaggedHolder
import camera.PipeSetup
import config.ExecutorConfig
import filters.StageFilter
import h1.a0_2
import interop.CameraInteropConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import options.PipeOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pipe.Pipe
import sheet.BottomSheetController
import sheet.SheetPosition
import sheet.VisibilityState

@RunWith(RobolectricTestRunner::class)
class CameraSetupTaskTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * A mutable holder that the code under test reads and writes through getValue and setValue, so
     * tests can check what was stored.
     */
    private class State(var held: Any?) : a0_2 {
        override fun getValue(): Any? = held
        override fun setValue(value: Any?) {
            held = value
        }
    }

    @Test
    fun backFromExpandedSheetStepsDownOrHides() {
        val progress = ProgressAnimator()
        // Anchors map each position to an offset; only this controller has a partial anchor.
        val withPartial = BottomSheetController(
            SheetPosition.Expanded,
            mapOf(SheetPosition.Hidden to 800f, SheetPosition.PartiallyExpanded to 400f, SheetPosition.Expanded to 0f),
        )
        var hidden = 0
        // From Expanded with a partial anchor, the sheet steps down to PartiallyExpanded and the
        // hide callback is not called.
        CameraSetupTask(withPartial, scope, progress, { hidden++ }, 1).invoke()
        assertEquals(SheetPosition.PartiallyExpanded, withPartial.currentPosition())
        assertEquals(0, hidden)

        val noPartial = BottomSheetController(SheetPosition.Expanded, mapOf(SheetPosition.Hidden to 800f, SheetPosition.Expanded to 0f))
        // Without that anchor the sheet goes straight to Hidden and the callback runs once, taking
        // hidden from 0 to 1.
        CameraSetupTask(noPartial, scope, progress, { hidden++ }, 1).invoke()
        assertEquals(SheetPosition.Hidden, noPartial.currentPosition())
        assertEquals(1, hidden)
    }

    @Test
    fun dismissUsesTheCallbackOrTheVisibleState() {
        val visibility = VisibilityState(true)
        val shown = State(true)
        // With a null callback, the task hides the visibility state itself and writes false into
        // the holder.
        CameraSetupTask(null, visibility, scope, shown, 2).invoke()
        assertFalse(visibility.isVisible())
        assertEquals(false, shown.held)

        var called = false
        val other = VisibilityState(true)
        // When a callback is given, only the callback runs and the visibility stays true.
        CameraSetupTask({ called = true }, other, scope, shown, 2).invoke()
        assertTrue(called)
        assertTrue(other.isVisible())
    }

    @Test
    fun createsThePipeOnTheApplicationContext() {
        val context = RuntimeEnvironment.getApplication()
        // The filter and options are checked by identity on the built pipe, so they must be passed
        // through as the same objects.
        val filter = StageFilter { true }
        val tags = TaggedHolder("a", "b")
        val options = PipeOptions(false)
        // This executor config runs each task at once on the calling thread.
        val pipe = CameraSetupTask(PipeSetup(CameraInteropConfig(filter, tags)), context, ExecutorConfig { it.run() }, options)
            .invoke() as Pipe
        assertSame(context, pipe.config.context)
        assertEquals(119, pipe.config.threadSetup.flags)
        assertSame(filter, pipe.config.environment.stageFilter)
        assertSame(options, pipe.config.environment.options)
    }

    @Test
    fun transitionRestartsOnlyWhenAValueChanges() {
        val running = State(false)
        // The transition's running flag is kept in a holder so the test can see that invoke set
        // it.
        val entry = TransitionEntry(TransitionEntry.Transition(running), null)
        val plan = AnimationPlan(300, 0)
        CameraSetupTask(0f, entry, 1f, plan, 5).invoke()
        val first = entry.animation!!
        assertEquals(1f, first.targetValue)
        assertEquals(true, running.held)
        assertFalse(entry.finished)
        assertTrue(entry.startPending)

        // Clearing the pending flag by hand shows whether the second invoke sets it again.
        entry.startPending = false
        // Same start, target and plan: the existing animation object is kept and no new start is
        // requested.
        CameraSetupTask(0f, entry, 1f, plan, 5).invoke()
        assertSame(first, entry.animation)
        assertFalse(entry.startPending)
    }
}
