package app.adapter

import androidx.room.H_2
import androidx.room.RoomDatabase
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Runs a database transaction on the thread of the database's transaction executor: the block
 * runs there with the caller's context (less its dispatcher) and a transaction element that
 * holds this thread, so nested transactions stay on it. The caller's continuation is resumed with
 * the block's result or failure. kind and flag are carried as given (5, false for a transaction).
 */
class TransactionRunnable<R>(
    private val context: CoroutineContext,
    private val continuation: CancellableContinuation<R>,
    private val database: RoomDatabase,
    private val block: suspend CoroutineScope.() -> R,
    private val kind: Int,
    private val flag: Boolean,
) : Runnable {
    override fun run() {
        try {
            val result = runBlocking(context.minusKey(ContinuationInterceptor)) {
                val threadDispatcher = coroutineContext[ContinuationInterceptor]!!
                withContext(H_2(threadDispatcher), block)
            }
            continuation.resume(result)
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
