/*
 * Drives the automation engine and its helper through their suspending entry points from blocking
 * JUnit tests: it stores schedules, emits events and checks what was run, dropped or cached. One
 * call helper hands each suspend function the caller's continuation, so every storage and store
 * operation can really suspend, and the mutex test depends on that. Each test builds its own
 * engine with a fixed clock. Tests that start the engine launch it on their own Default-dispatcher
 * scope and cancel that scope at the end.
 */
package automation.engine

import android.net.Uri
import audience.Audience
import com.urbanairship.automation.engine.AutomationStore
import event.EventData
import execution.ExecutionContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import model.Schedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pipeline.PipelineSpec

/** The automation engine, driven as a coroutine caller drives it: through its suspending calls. */
@RunWith(RobolectricTestRunner::class)
class AutomationEngineTest {

    /**
     * Gives block the current continuation. Block returns either the value itself or
     * COROUTINE_SUSPENDED, and in the second case this call suspends until that continuation is
     * resumed with the answer.
     */
    private suspend fun call(block: (Continuation<Any?>) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { block(it) }

    /**
     * The updater ignores whatever is already stored under the id and returns the new schedule, so
     * adding an id that already exists replaces it.
     */
    private suspend fun add(engine: AutomationEngine, schedule: Schedule) =
        call { ScheduleStorageHolder.apply(engine.storage, schedule.id, { _: Schedule? -> schedule }, it) }

    /**
     * With null as the filter, the tests get back every stored schedule, including ended ones that
     * have not yet been processed.
     */
    private suspend fun stored(engine: AutomationEngine): List<Schedule> =
        @Suppress("UNCHECKED_CAST") (call { ScheduleStorageHolder.collect(engine.storage, null, it) } as List<Schedule>)

    /**
     * A constant clock fixes every end-time comparison: at 1000, the schedule built with 500
     * counts as ended, while those built with 0 do not.
     */
    private fun engineAt(now: Long) = AutomationEngine(ScheduleStorageHolder(), AutomationStore()).also { engine ->
        engine.clock = { now }
    }

    @Test
    fun anEventRunsTheLiveSchedulesOfItsTypeAndEndedOnesAreDropped() = runBlocking {
        val engine = engineAt(1_000)
        val scope = CoroutineScope(Dispatchers.Default)
        engine.start(scope)
        add(engine, Schedule("a", null, "open", 0))
        add(engine, Schedule("b", null, "close", 0))
        add(engine, Schedule("old", null, "open", 500))
        engine.store.put("old", "data", 1)
        // Lets the engine's coroutines start before the test waits on their subscriptions.
        yield()
        withTimeout(5_000) {
            // An event emitted before the engine's collectors subscribe could reach no one, so the
            // test first waits until both flows have a subscriber.
            while (engine.events.subscriptionCount.value == 0 || engine.scheduleEvents.subscriptionCount.value == 0) delay(5)
            engine.events.emit(EventData("open", "x"))
            // Triggering runs asynchronously, so the test polls until schedule a has run once; the
            // timeout turns a lost event into a failure instead of a hang.
            while (stored(engine).first { it.id == "a" }.count == 0) delay(5)
        }
        // b listens for another event type and old has ended, so neither of them ran.
        assertEquals(0, stored(engine).first { it.id == "b" }.count)
        assertEquals(0, stored(engine).first { it.id == "old" }.count)
        val told = mutableListOf<String>()
        // processTrigger returns 3 here and calls back only for the ended schedule, which it
        // removes from storage, as the next lines check.
        assertEquals(3L, engine.processTrigger { id, _ -> told.add(id) })
        assertEquals(listOf("a", "b"), stored(engine).map { it.id })
        assertEquals(listOf("old"), told)
        // Removing old also cleared its store entry, while the emitted event's data stays filed
        // under its event type.
        assertNull(call { AutomationStore.e(engine.store, "old", "data", it) })
        assertEquals("x", call { AutomationStore.e(engine.store, "open", "event", it) })
        scope.cancel()
    }

    @Test
    fun anEngineThatIsNotReadyTriggersNothingUntilItIsReadyAgain() = runBlocking {
        val engine = engineAt(0)
        val scope = CoroutineScope(Dispatchers.Default)
        engine.start(scope)
        add(engine, Schedule("a", null, "open", 0))
        // A failing readiness check returns false and cancels the engine's dispatcher
        // asynchronously, hence the wait that follows.
        assertEquals(false, engine.checkReady { false })
        withTimeout(5_000) { while (!engine.dispatcher.isCanceled) delay(5) }
        // While the engine is not ready, an event triggers nothing; once the check passes again,
        // the same event triggers the one matching schedule.
        assertEquals(0, call { AutomationEngine.emitEvent(engine, EventData("open", null), it) })
        assertEquals(true, engine.checkReady { true })
        assertEquals(1, call { AutomationEngine.emitEvent(engine, EventData("open", null), it) })
        scope.cancel()
    }

    @Test
    fun aCallWaitingForTheStorageResumesWithItsAnswer() = runBlocking {
        val engine = engineAt(0)
        add(engine, Schedule("a", null, "open", 0))
        // Holding the lock forces the read below onto the suspending path of call.
        engine.storage.mutex.lock(null)
        val waiting = async { stored(engine).map { it.id } }
        // yield lets the async block run until it suspends on the locked mutex, so it is still
        // active when checked.
        yield()
        assertTrue(waiting.isActive)
        engine.storage.mutex.unlock(null)
        // Unlocking resumes the suspended continuation, and the read completes with the stored
        // schedule.
        assertEquals(listOf("a"), waiting.await())
    }

    @Test
    fun theHelperRunsAPipelineOnlyForALiveSchedule() = runBlocking {
        val engine = engineAt(0)
        val helper = EngineHelper(engine)
        // Worked through with input 5: the first step doubles it to 10, the second yields and adds
        // one to make 11, and the third puts both into the output [10, 11].
        val spec = PipelineSpec({ (it as Int) * 2 }, { yield(); (it as Int) + 1 }, { state, answer -> listOf(state, answer) })
        val holder = ScheduleHolder().apply { schedule = Schedule("a", null, "open", 100) }
        add(engine, holder.schedule)
        val context = ExecutionContext(5, 50)
        // With the context's 50, the schedule built with 100 is still live, so the pipeline runs,
        // its step is marked finished and the stored count goes to 1.
        assertEquals(ExecutionResult.FINISHED, helper.execute(holder, spec, context, null, null))
        assertEquals(listOf(10, 11), context.output)
        assertEquals(StepState.FINISHED, engine.eventProcessor.steps["a"])
        assertEquals(1, stored(engine).single().count)
        // With 100 in the context the same schedule is skipped, and a holder without a schedule is
        // skipped as well.
        assertEquals(ExecutionResult.SKIPPED, helper.execute(holder, spec, ExecutionContext(5, 100), null, null))
        assertEquals(ExecutionResult.SKIPPED, helper.execute(ScheduleHolder(), spec, context, null, null))
    }

    @Test
    fun theHelperLoadsAnAddressOnceAndOnlyForItsAudience() = runBlocking {
        val helper = EngineHelper(engineAt(0))
        var loads = 0
        val everyone = Audience { true }
        val uri = Uri.parse("content://schedules/1")
        // The second call for the same URI returns the first result without running its loader, so
        // loads stays at 1.
        val first = call { EngineHelper.loadUri(helper, everyone, uri, { loads++; "page" }, it) }
        val again = call { EngineHelper.loadUri(helper, everyone, uri, { loads++; "other" }, it) }
        assertEquals(listOf("page", "page", 1), listOf(first, again, loads))
        // An audience that rejects everyone gets null instead of the loaded value.
        assertNull(call { EngineHelper.loadUri(helper, { false }, uri, { "page" }, it) })
        helper.engine.store.put("promo", "group", 3)
        // The predicate sees the stored 3 only under the key pair it was put under; any other key
        // gives false.
        assertEquals(true, call { EngineHelper.evaluate(helper, { _, value -> value == 3 }, "promo", "group", null, it) })
        assertEquals(false, call { EngineHelper.evaluate(helper, { _, value -> value == 3 }, "promo", "other", null, it) })
    }
}
