package app.media2

import app.scopes.ScopeHolder
import kotlinx.coroutines.CoroutineScope

class LockedBlockRunner(private val action: DepartmentClickListener) {
    suspend fun run(scope: CoroutineScope) {
        val mutex = ScopeHolder.first
        // Waits until the shared lock is free, so callers using ScopeHolder.first run their
        // actions one at a time.
        mutex.lock()
        try {
            action.invoke(scope)
        } finally {
            // Unlocking in finally frees the lock even when the action throws, so later callers
            // are not left waiting.
            mutex.unlock()
        }
    }
}
