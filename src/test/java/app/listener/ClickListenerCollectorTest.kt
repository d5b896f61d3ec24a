/*
 * Checks ClickListenerCollector used as a callbackFlow block: while the flow is collected, it
 * installs a click listener on the view and sends one value per click, and cancelling the
 * collector takes the listener off again.
 */
package app.listener

import android.view.View
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClickListenerCollectorTest {

    /** A view's clicks flow: each click is one value while collected; closing takes the listener off. */
    @Test
    fun clicksFlowEmitsEachClickUntilClosed() = runBlocking {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        // UNDISPATCHED runs the collector up to its first suspension at once, so the listener is
        // on the view before the next checks.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            callbackFlow(ClickListenerCollector(view)).collect { clicks++ }
        }
        yield()
        assertTrue(view.hasOnClickListeners())
        view.performClick()
        view.performClick()
        // The two clicks are queued into the flow; two yields let the runBlocking loop hand both
        // to the collect block before counting.
        yield()
        yield()
        assertEquals(2, clicks)
        // Cancel and join, so the flow's closing work has finished before the listener check.
        job.cancel()
        job.join()
        assertFalse(view.hasOnClickListeners())
    }
}
