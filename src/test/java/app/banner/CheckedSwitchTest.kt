/*
 * Checks the checked states that CheckedSwitch and CheckedToggleView report, and the padding
 * ToggleMaterialButton sets while it measures. The reported helper collects a callbackFlow over
 * CheckedChangeCollector while an action runs. The tests compare what a view announced with what
 * isChecked holds afterwards.
 */
package app.banner

import android.view.View.MeasureSpec
import app.listener.CheckableViewCollector
import app.listener.CheckedChangeCollector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class CheckedSwitchTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The states the view's checked-state flow gives while action runs. */
    private fun reported(view: checkable.CheckableOwner, action: () -> Unit): List<Boolean> = runBlocking {
        val states = ArrayList<Boolean>()
        val flow = callbackFlow(CheckedChangeCollector(view))
        // Starting undispatched registers the listener before the action runs; the yields let
        // emitted states reach the list before the job is cancelled.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { states += it } }
        yield()
        action()
        yield()
        job.cancel()
        states
    }

    @Test
    fun aGroupMemberOnlyReportsAToggleWhileAToggleFlipsItself() {
        val checkbox = CheckedSwitch(CheckableOwnerA(), activity, 0)
        // The checkbox announces true for the toggle, yet isChecked is false afterwards.
        assertEquals(listOf(true), reported(checkbox) { checkbox.toggle() })
        assertEquals(false, checkbox.isChecked)

        // With 1 as the last argument, the toggle view also announces true without staying
        // checked.
        val radio = CheckedToggleView(CheckableOwnerB(), activity, arrayListOf<Any>(), arrayListOf<Any>(), null, null, 1)
        assertEquals(listOf(true), reported(radio) { radio.toggle() })
        assertEquals(false, radio.isChecked)

        val toggle = CheckedToggleView(CheckableOwnerC(), activity, arrayListOf<Any>(), arrayListOf<Any>(), null, null, 2)
        // With 2 as the last argument, each toggle flips the state, so two toggles report true
        // then false and end unchecked.
        assertEquals(listOf(true, false), reported(toggle) { toggle.toggle(); toggle.toggle() })
        assertEquals(false, toggle.isChecked)
        // Cancelling the collecting job left the host with no checked-change listener.
        assertEquals(null, toggle.host.checkedChangeListener)
        toggle.toggle()
        // A plain flow over CheckableViewCollector emits the current state once and completes,
        // here true after the third toggle.
        assertEquals(listOf(true), runBlocking { flow(CheckableViewCollector(toggle)).toList() })
    }

    @Test
    fun aButtonIsPaddedByItsStrokeAndTwelveDpOnAWrappingAxisOnly() {
        val button = ToggleMaterialButton(activity, null, 0).apply { strokeWidth = 2 }
        // Twelve dp converted to pixels at the test screen's density.
        val extra = (12 * activity.resources.displayMetrics.density).toInt()
        // An unspecified height counts as wrapping, so the top padding is the stroke plus twelve
        // dp, while the exact width gets only the 2-pixel stroke.
        button.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(listOf(2, 2 + extra), listOf(button.paddingLeft, button.paddingTop))
        // With both axes exact, only the stroke remains as padding.
        button.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        assertEquals(listOf(2, 2), listOf(button.paddingLeft, button.paddingTop))
    }
}
