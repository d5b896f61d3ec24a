/*
 * Exercises ContentLambda, which takes an owner object and a kind number and, when invoked, runs
 * the block for that kind on that owner. Each test builds the owner for one kind, invokes it with
 * that kind's arguments and checks either the return value or the owner's state afterwards. Kind 2
 * composes debug content, 5 toggles a channel, 7 looks up a registry, 8 orders pairs, 24 checks
 * exit phases, 13 drags a panel, 21 starts a modal activity and 23 checks whether feedback is
 * asked.
 */
package app.pager

import android.app.Activity
import android.app.Application
import android.content.Intent
import animation.ExitSpec
import animation.VisibilityPhase
import app.dispatch.PointerChange
import app.lifecycle.ViewProvider
import channels.Channel
import com.seldevel.debugger.DebuggerViewModel
import com.seldevel.debugger.ui.C_2
import com.seldevel.debugger.ui.U_2
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.preferencecenter.ui.PreferenceCenterViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import debugevents.MoveEvent
import dispatch.MainExecutor
import feedback.FeedbackChecker
import geometry.PackedOffset
import items.DebugContentItem
import kotlinx.coroutines.Job
import layoutdisplay.ArgsLoader
import layoutdisplay.LayoutArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registry.RegistryEntry
import runtime.SlotComposer
import styles.ComponentStyle

/** The restart and callback blocks ContentLambda stands for, each through its owner's call. */
@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    /**
     * A style with every optional part null and centre alignment, shared by the debug content
     * items.
     */
    private val STYLE = ComponentStyle(null, 0f, 0f, null, androidx.compose.ui.Alignment.Center, null)

    @Test
    fun debugContentChildrenAreComposedAsNodesInOrderNestedItemsInside() {
        val inner = DebugContentItem(STYLE, listOf("c"))
        val slots = SlotComposer()
        // Kind 2 composes each child of the item as its own node in list order, and a nested
        // DebugContentItem becomes a node whose children are its own items.
        slots.compose { c, changed -> ContentLambda(DebugContentItem(STYLE, listOf("a", inner)), 2).invoke(c, changed) }
        val nodes = slots.root.children
        // The last modifier element of each node carries the content that node shows, so mapping
        // over the nodes recovers the children in order.
        assertEquals(listOf("a", inner), nodes.map { (it.modifier.elements.last() as MainExecutor.ContentElement).content })
        assertEquals("c", (nodes[1].children.single().modifier.elements.last() as MainExecutor.ContentElement).content)
    }

    @Test
    fun channelToggleOptsInAnInactiveChannelAndCancelsAnActiveOnesWork() {
        val model = PreferenceCenterViewModel("prefs", null)
        val off = Channel("email", "a@b.c", false, false)
        val on = Channel("sms", "+44", true, false)
        val resend = Job()
        val poll = Job()
        // Both jobs are registered under the active channel, so the toggle can be seen to cancel
        // them and drop them from both maps.
        model.r1[on] = resend
        model.q1[on] = poll
        val toggle = ContentLambda(model, 5)
        // The toggle hands back its second argument unchanged.
        assertEquals("passed", toggle.invoke(off, "passed"))
        toggle.invoke(on, null)
        // Only the inactive channel gets an opt-in entry; toggling the active one adds no entry
        // and ends its registered work.
        assertEquals(mapOf<Any, Boolean>(off to true), model.channelOptIns)
        assertTrue(resend.isCancelled && poll.isCancelled)
        assertTrue(model.r1.isEmpty() && model.q1.isEmpty())
    }

    @Test
    fun registryLookupsPairOrderAndExitChecks() {
        // Each entry wraps the value the lookup returns for that key.
        val lookup = ContentLambda(linkedMapOf("k" to RegistryEntry("v"), "n" to RegistryEntry(null)), 7)
        assertEquals("v", lookup.invoke("k", null))
        // An entry holding null fails just as a missing key does, so the lookup never returns
        // null.
        assertTrue(runCatching { lookup.invoke("n", null) }.isFailure)
        assertTrue(runCatching { lookup.invoke("x", null) }.isFailure)

        // The comparator sees only the first element of each pair: (1,"z") against (1,"a")
        // compares 1 with 1 and gives 0, while 1 against 2 gives -1.
        val order = ContentLambda(Comparator<Any?> { a, b -> (a as Int) - (b as Int) }, 8)
        assertEquals(0, order.invoke(1 to "z", 1 to "a"))
        assertTrue((order.invoke(1 to "z", 2 to "a") as Int) < 0)

        // With the first flag set and the second clear, the check is true only when both phases
        // are PostExit; setting the second flag makes it false even then.
        val keep = ContentLambda(ExitSpec(ExitSpec.ExitData(true, false)), 24)
        assertEquals(true, keep.invoke(VisibilityPhase.PostExit, VisibilityPhase.PostExit))
        assertEquals(false, keep.invoke(VisibilityPhase.Visible, VisibilityPhase.PostExit))
        assertEquals(false, ContentLambda(ExitSpec(ExitSpec.ExitData(true, true)), 24).invoke(VisibilityPhase.PostExit, VisibilityPhase.PostExit))
    }

    @Test
    fun draggingTheDebuggerButtonMovesThePanelByTheDrag() {
        val viewModel = DebuggerViewModel()
        // With density 1f the drag adds straight onto the placement: (10, 20) plus (5, -5) gives
        // the (15, 15) checked below.
        val placement = U_2(androidx.compose.ui.unit.Density { 1f }, 44f)
        placement.b(10f, 20f)
        val change = PointerChange(1L, 0L, true)
        ContentLambda(C_2(viewModel, placement), 13).invoke(change, PackedOffset(MoveEvent.pack(5f, -5f)))
        // The drag handler marks the pointer change consumed.
        assertTrue(change.isConsumed())
        assertEquals(MoveEvent.pack(15f, 15f), viewModel.panelOffset.value)
    }

    @Test
    fun layoutDisplayStartsTheModalFromTheLastResumedActivityWithOnlyTheLoaderInTheIntent() {
        val app: Application = RuntimeEnvironment.getApplication()
        val tracker = ViewProvider()
        val args = LayoutArgs("{}", "m1")
        // With no activity tracked, the modal is started from the application context, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK set.
        ContentLambda(tracker, 21).invoke(app, args)
        val plain = shadowOf(app).nextStartedActivity
        assertEquals(ModalActivity::class.java.name, plain.component!!.className)
        assertTrue((plain.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
        // The intent carries a loader rather than the args themselves, and the loader holds the
        // very LayoutArgs instance passed in.
        val loader = plain.getParcelableExtra<ArgsLoader>("com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER")!!
        assertSame(args, loader.displayArgs)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Once an activity is tracked, the start goes through that activity instead of the
        // application.
        tracker.activities.add(activity)
        ContentLambda(tracker, 21).invoke(app, args)
        assertEquals(ModalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedbackIsNotAskedAfterASkipByDefaultNorForAnUnknownChat() {
        // MobilistenInitProvider is set up first, since the check depends on what that provider
        // initialises.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val check = ContentLambda(FeedbackChecker(), 23)
        // A skip (first argument true) gives false under default settings, and an unknown chat id
        // gives false as well.
        assertEquals(false, check.invoke(true, "chat-1"))
        assertEquals(false, check.invoke(false, "no-such-chat"))
    }
}
