package app.banner

import android.view.View.MeasureSpec
import app.checkable.CheckableOwner
import app.listener.ToggleCallback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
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

    /** The states the owner's listener is told of while action runs. */
    private fun reported(owner: CheckableOwner, action: () -> Unit): List<Boolean> = runBlocking {
        val states = ArrayList<Boolean>()
        val flow = callbackFlow {
            owner.checkedChangeListener = ToggleCallback(this)
            awaitClose { owner.checkedChangeListener = null }
        }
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
        assertEquals(listOf(true), reported(checkbox.host) { checkbox.toggle() })
        assertEquals(false, checkbox.isChecked)

        val radio = CheckedToggleView(CheckableOwnerB(), activity, arrayListOf<Any>(), arrayListOf<Any>(), null, null, 1)
        assertEquals(listOf(true), reported(radio.host) { radio.toggle() })
        assertEquals(false, radio.isChecked)

        val toggle = CheckedToggleView(CheckableOwnerC(), activity, arrayListOf<Any>(), arrayListOf<Any>(), null, null, 2)
        assertEquals(listOf(true, false), reported(toggle.host) { toggle.toggle(); toggle.toggle() })
        assertEquals(false, toggle.isChecked)
    }

    @Test
    fun aButtonIsPaddedByItsStrokeAndTwelveDpOnAWrappingAxisOnly() {
        val button = ToggleMaterialButton(activity, null, 0).apply { strokeWidth = 2 }
        val extra = (12 * activity.resources.displayMetrics.density).toInt()
        button.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(listOf(2, 2 + extra), listOf(button.paddingLeft, button.paddingTop))
        button.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        assertEquals(listOf(2, 2), listOf(button.paddingLeft, button.paddingTop))
    }
}
