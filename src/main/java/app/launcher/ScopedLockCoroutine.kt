/*
 * Runs a block while holding the shared ScopeHolder.third lock, releasing it in finally even if
 * the block throws.
 */
package app.launcher

import kotlinx.coroutines.CoroutineScope
import app.scopes.ScopeHolder

internal suspend fun CoroutineScope.withScopedLock(block: suspend CoroutineScope.() -> Unit) {
    val mutex = ScopeHolder.third
    mutex.lock()
    try {
        block()
    } finally {
        mutex.unlock()
    }
}
