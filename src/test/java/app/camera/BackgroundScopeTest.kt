/*
 * Checks that BackgroundScope's dispatcherScope runs launched jobs one at a time and in launch
 * order, even on a four-thread pool. It also checks that one failing job does not cancel the
 * others; the failure goes to the empty CoroutineExceptionHandler.
 */
package app.camera

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scopes.ContextScope
import java.util.Collections
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BackgroundScopeTest {
    @Test
    fun workRunsInOrderOneAtATimeAndAFailureSparesTheRest() {
        // Four threads leave room for overlap, so a sequential result shows that the scope itself
        // serializes the work.
        val pool = Executors.newFixedThreadPool(4)
        val scope = BackgroundScope(ContextScope(CoroutineExceptionHandler { _, _ -> }), pool, Dispatchers.Default)
        val done = Collections.synchronizedList(ArrayList<Int>())
        var running = 0
        var overlapped = false
        runBlocking {
            (1..20).map { i ->
                scope.dispatcherScope.launch {
                    // running is guarded by the done list's lock, and a count above 1 means two
                    // jobs were inside at once.
                    synchronized(done) { if (++running > 1) overlapped = true }
                    Thread.sleep(1)
                    synchronized(done) { running-- }
                    // Job 5 throws before adding itself, so the expected list is 1 to 20 without
                    // 5.
                    if (i == 5) throw IllegalStateException("frame 5 failed")
                    done.add(i)
                }
            }.joinAll()
        }
        pool.shutdown()
        assertEquals(false, overlapped)
        assertEquals((1..20).filter { it != 5 }, done)
    }
}
