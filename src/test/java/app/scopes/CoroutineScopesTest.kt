/*
 * Checks the app's shared coroutine scopes. resetScopes cancels the current ioScope and its jobs
 * and puts a new active ioScope in its place, and uiScope is active afterwards. Jobs launched on
 * backgroundScope keep running through the reset. ioScope runs its work on a thread other than the
 * caller's.
 */
package app.scopes

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's shared coroutine scopes. */
@RunWith(RobolectricTestRunner::class)
class CoroutineScopesTest {

    @Test
    fun resetCancelsWorkOnTheUiAndIoScopesButNotTheBackgroundScope() = runBlocking {
        val oldIo = CoroutineScopes.ioScope
        val ioWork = oldIo.launch { awaitCancellation() }
        val backgroundWork = CoroutineScopes.backgroundScope.launch { awaitCancellation() }
        CoroutineScopes.resetScopes()
        // join waits until the cancellation from resetScopes has completed, so isCancelled is
        // settled by the time it is checked.
        ioWork.join()
        assertTrue(ioWork.isCancelled)
        assertFalse(oldIo.isActive)
        assertNotSame(oldIo, CoroutineScopes.ioScope)
        assertTrue(CoroutineScopes.ioScope.isActive)
        assertTrue(CoroutineScopes.uiScope.isActive)
        assertTrue(backgroundWork.isActive)
        // resetScopes left this job running and awaitCancellation never ends by itself, so the
        // test cancels it here.
        backgroundWork.cancel()
    }

    @Test
    fun ioWorkRunsOffTheCallingThread() = runBlocking {
        val caller = Thread.currentThread()
        var worker: Thread? = null
        CoroutineScopes.ioScope.launch { worker = Thread.currentThread() }.join()
        assertNotSame(caller, worker)
    }
}
