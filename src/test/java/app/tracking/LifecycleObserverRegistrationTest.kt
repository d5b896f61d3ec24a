/*
 * LifecycleObserverRegistration, invoked in a coroutine, registers the SessionMonitor with the
 * process lifecycle. The monitor is then in the foreground with one session counted at RESUMED,
 * and leaves the foreground at CREATED.
 */
package app.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.seldevel.SessionMonitor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleObserverRegistrationTest {
    @Test
    fun registeredMonitorFollowsProcessForegroundAndBackground() {
        val monitor = SessionMonitor()
        runBlocking {
            val block = LifecycleObserverRegistration(monitor, null)
            block.invoke(this, null)
        }
        // The test moves the state directly on the registry read from ProcessLifecycleOwner.M.J,
        // with no activity involved.
        val registry = ProcessLifecycleOwner.M.J
        registry.setCurrentState(Lifecycle.State.RESUMED)
        assertTrue(monitor.isInForeground)
        assertEquals(1, monitor.sessionCount)
        registry.setCurrentState(Lifecycle.State.CREATED)
        assertFalse(monitor.isInForeground)
    }
}
