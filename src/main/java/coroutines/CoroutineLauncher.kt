package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import scopes.ContextScope
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

object CoroutineLauncher {
    /** A scope for context. */
    @JvmStatic
    fun createScope(context: CoroutineContext): ContextScope = ContextScope(context)

    /** A job whose failing children do not cancel it or each other. */
    @JvmStatic
    fun newSupervisorJob(): Job = SupervisorJob()

    /** Runs coroutines through executor. */
    @JvmStatic
    fun asDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
