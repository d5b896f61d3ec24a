/*
 * LockedBlockRunner runs its action while holding the shared ScopeHolder.first mutex and releases
 * it whether the action returns or throws. The mutex is shared, so a lock left held would block
 * every later run.
 */
package app.media2

import app.scopes.ScopeHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The runner's action holds the shared mutex while it runs and lets it go even when it throws. */
class LockedBlockRunnerTest {

    @Test
    fun actionRunsUnderTheLockWhichIsFreedAfterAFailure() = runBlocking {
        var heldDuringAction = false
        // The action reads isLocked from inside, while the runner holds the mutex.
        LockedBlockRunner { heldDuringAction = ScopeHolder.first.isLocked }.run(this)
        assertTrue(heldDuringAction)
        assertFalse(ScopeHolder.first.isLocked)

        // The action's exception comes out of run unchanged.
        val failure = runCatching {
            LockedBlockRunner { throw IllegalStateException("boom") }.run(this)
        }.exceptionOrNull()
        assertEquals("boom", failure?.message)
        assertFalse(ScopeHolder.first.isLocked)
    }
}
