/*
 * Bundles a parent coroutine scope with a background executor, which is wrapped in a
 * SequentialExecutor. dispatcherScope is derived from the parent context plus a new supervisor job
 * and a dispatcher built from initializer.
 */
package app.camera

import android.os.Handler
import android.os.Looper

import coroutines.CoroutineLauncher
import coroutines.Dispatcher
import executors.SequentialExecutor
import scopes.ContextScope

import java.util.concurrent.Executor

class BackgroundScope(
    val scope: ContextScope,
    val backgroundExecutor: Executor,
    backgroundDispatcher: Dispatcher
) {
    init {
        Handler(Looper.getMainLooper())
    }

    val sequentialExecutor: SequentialExecutor = SequentialExecutor(backgroundExecutor)
    val reference = ThreadLocal<Any?>()
    val initializer = ScopeExecutor(this, 0)
    val dispatcherScope: ContextScope

    init {
        // Runs after initializer is assigned, because Kotlin runs property initializers and init
        // blocks in declaration order.
        dispatcherScope = CoroutineLauncher.createScope(
            scope.coroutineContext.plus(CoroutineLauncher.newSupervisorJob()).plus(
                CoroutineLauncher.asDispatcher(initializer)
            )
        )
    }
}
