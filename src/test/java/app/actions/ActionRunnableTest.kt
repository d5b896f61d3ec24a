/*
 * Registers test actions directly in the SDK's entry map, then runs ActionRunnable on another
 * thread or inline. It checks the recorded result status and where the callback runs.
 */
package app.actions

import android.os.Handler
import android.os.Looper
import com.urbanairship.UAirship
import invocation.ItemClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import requests.ActionRequest

/** Running a named action from the SDK's registry and handing its result to the callback's thread. */
@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {

    class EchoAction : Action() {
        override fun perform(arguments: ItemClickListener): ActionResult = ActionResult.success()
    }

    class FailingAction : Action() {
        override fun perform(arguments: ItemClickListener): ActionResult = throw IllegalStateException("broken")
    }

    private val arguments = object : ItemClickListener {}

    /**
     * Puts a fresh entry for one name into the map reached through UAirship.i().d, replacing any
     * entry already under that name.
     */
    private fun register(name: String, actionClass: Class<*>, predicate: ActionPredicate? = null) {
        val entry = ActionEntry(actionClass, arrayListOf(name))
        entry.predicate = predicate
        UAirship.i().d.entries[name] = entry
    }

    @After
    fun forgetTheSdk() {
        // Clears the SDK's static application and instance fields by reflection, so the next test
        // does not see this test's SDK object or its entries.
        for (name in listOf("application", "instance")) {
            UAirship::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun resultFromAnotherThreadIsPostedToTheCallbacksLooper() {
        register("echo", EchoAction::class.java)
        val seen = ArrayList<Pair<ItemClickListener, ActionResult>>()
        val runnable = ActionRunnable(ActionRequest("echo", 0), arguments, { args, result -> seen.add(args to result) },
            Handler(Looper.getMainLooper()))
        // start then join, so the run has finished on another thread before any assertion.
        Thread(runnable).apply { start(); join() }
        // The callback was posted to the paused main looper; idle then runs it on that looper.
        assertTrue(seen.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(arguments, seen.single().first)
        assertSame(runnable.result, seen.single().second)
        assertEquals(ActionResult.success().status, runnable.result.status)
    }

    @Test
    fun unknownRejectedAndFailingActionsGiveTheirStatus() {
        register("picky", EchoAction::class.java) { false }
        register("broken", FailingAction::class.java)
        fun status(name: String?): Int {
            val runnable = ActionRunnable(ActionRequest(name, 0), arguments, null, null)
            runnable.run()
            return runnable.result.status
        }
        // Status codes as the test expects them: 3 for an unknown or null name, 2 when the
        // predicate refuses, 4 when perform throws.
        assertEquals(3, status("missing"))
        assertEquals(3, status(null))
        assertEquals(2, status("picky"))
        assertEquals(4, status("broken"))
    }
}
