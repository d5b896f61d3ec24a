/*
 * ActivityFlow.handleActivity is driven by hand as a suspend function. It passes
 * TrackingService.createPayload the given map plus the activity's screen name, then calls flush,
 * and returns COROUTINE_SUSPENDED when flush does. Only once the flush continuation is resumed
 * does the activity become flow.current and reach the caller's completion. The file-level
 * suppression lets the test use members that are internal to other modules.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import suspending.ContinuationImpl
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class ActivityFlowTest {
    @Test
    fun theActivityBecomesCurrentOnlyAfterTheFlushResumes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val made = ArrayList<Map<*, *>?>()
        var pending: ContinuationImpl? = null
        val service = object : TrackingService {
            override fun flush(continuationImpl: ContinuationImpl?): Any {
                // Keeps the continuation and suspends, so the test chooses when the flush
                // finishes.
                pending = continuationImpl
                return COROUTINE_SUSPENDED
            }
            override fun createPayload(map: MutableMap<Any?, Any?>?): EventPayload? { made += map; return null }
            override fun currentState(): Screenshot? = null
        }
        var delivered: Result<Any?>? = null
        // The completion's inner continuation only records what it receives, so the activity
        // handed back can be checked.
        val completion = object : ContinuationImpl(object : kotlin.coroutines.Continuation<Any?> {
            override val context: CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { delivered = result }
        }) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
        val flow = ActivityFlow(service)
        assertSame(COROUTINE_SUSPENDED, ActivityFlow.handleActivity(flow, activity, null, mapOf("k" to 1), completion))
        assertEquals(listOf(mapOf("k" to 1, "screen" to "MainActivity")), made)
        assertNull(flow.current)
        pending!!.resumeWith(Result.success(Unit))
        assertSame(activity, flow.current)
        assertSame(activity, delivered!!.getOrNull())
    }
}
