/*
 * Runs ComposeLambda in several of its kinds: kind 0 writes corner radii, kind 28 compares values,
 * kind 3 restarts a ContentFrame, and kind 26 composes an event's details. It also runs
 * DispatchLambda kind 9. Compose output is read from SlotComposer roots or from Emission, and
 * restart scopes are kept by overriding endRestartGroup.
 */
package app.model

import android.view.View
import android.widget.Toast
import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Emitted
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.callbacks.DispatchLambda
import app.misc.FieldValidator
import containers.ContentFrame
import model.EventWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import runtime.ComposerImpl
import runtime.RestartScope
import runtime.SlotComposer

/** ComposeLambda's branches as their owners register them, and the cycle's DispatchLambda branch. */
@RunWith(RobolectricTestRunner::class)
class ComposeLambdaCycleTest {

    @Test
    fun cornerRadiusFillsBothSlotsOfItsCorner() {
        val radii = FloatArray(8)
        val toPx = { dp: Any? -> (dp as Int) * 2 }
        // The second argument is the first of the two slots written: slots 2 and 3 each get 6
        // times 2, which is 12.
        ComposeLambda(0, toPx, radii).invoke(6, 2)
        assertArrayEquals(floatArrayOf(0f, 0f, 12f, 12f, 0f, 0f, 0f, 0f), radii, 0f)
        // A null radius leaves the corner as it was.
        ComposeLambda(0, toPx, radii).invoke(null, 4)
        assertEquals(0f, radii[4], 0f)
    }

    @Test
    fun equalityBranchComparesBothValues() {
        // Kind 28 gives true only when both arguments equal the two captured values.
        assertEquals(true, ComposeLambda(28, "a", 1).invoke("a", 1))
        assertEquals(false, ComposeLambda(28, "a", 1).invoke("a", 2))
    }

    @Test
    fun frameComposesItsContentAndRestartsThroughComposeLambda() {
        val slots = SlotComposer()
        val scopes = ArrayList<RestartScope>()
        val composer = object : ComposerImpl(slots) {
            override fun endRestartGroup(): RestartScope? = super.endRestartGroup()?.also { scopes.add(it) }
        }
        val seen = ArrayList<Any?>()
        val frame = ContentFrame(Modifier)
        // The content records the scope argument it is given; the check below shows it is the
        // frame itself.
        val content: (Any?, Any?, Any?) -> Any? = { scope, _, _ -> seen.add(scope) }
        slots.compose { _, _ -> frame.Content(content, composer, 0) }
        assertEquals(listOf<Any?>(frame), seen)
        assertEquals(1, slots.root.children.size)
        // One restart scope was closed, and its update block is kind 3.
        val restart = scopes.single().updateScope as ComposeLambda
        assertEquals(3, restart.id)
        // Invoking it composes the content again, so the content has run twice.
        slots.compose { _, _ -> restart.invoke(composer, 0) }
        assertEquals(2, seen.size)
    }

    @Test
    fun debuggerEventRowListsDetailsAndCopiesTheTappedOne() {
        val context = RuntimeEnvironment.getApplication()
        // Resetting clears what earlier compositions left in Emission.
        Emission.reset()
        // Two details, so there are two rows.
        val event = EventWrapper(linkedMapOf("Name" to "screen_view", "Source" to "app"))
        LocalContext.provide(context) {
            ComposeLambda(26, event, NavHostController(context)).invoke(SlotComposer(), 0)
        }
        val list = Emission.root.children.first { it.kind == "LazyColumn" }
        // Large spacer, title, one row per detail, small spacer.
        assertEquals(5, list.children.size)
        // With spacer, title, Name and Source in that order, index 3 is the Source row.
        val row = list.children[3].children.single()
        val click = row.modifier.elements.filterIsInstance<Clickable>().single()
        // The click copies the value "app" to the clipboard and shows the same text in a toast.
        LocalContext.provide(context) { click.click() }
        assertEquals("app", LocalClipboardManager.current.getText()?.text)
        assertEquals("app", ShadowToast.getTextOfLatestToast())
        // At the top of the list the back button shows.
        assertTrue(Emission.root.children.any { it.kind == "Box" })
    }

    @Test
    fun dispatchBranchNineDropsThePoolingListener() {
        val context = RuntimeEnvironment.getApplication()
        val view = androidx.compose.ui.platform.a_2(context)
        // The holder belongs to the view; the test adds the listener to it so that its removal can
        // be seen.
        val holder = FieldValidator.getPoolingContainerHolder(view)
        val listener = androidx.compose.ui.platform.O0_2(view)
        holder.listeners.add(listener)
        val attachListener = app.ui.ViewAttachStateListener(view, 0)
        view.addOnAttachStateChangeListener(attachListener)
        // Kind 9 with the view, the attach listener and the listener takes the listener out of the
        // holder.
        DispatchLambda(view, attachListener, listener, 9).invoke()
        assertFalse(holder.listeners.contains(listener))
    }
}
