/*
 * Connects a suspended caller to a blocking run on an executor thread. run blocks that thread
 * until the transaction block finishes, and every outcome, a result or a thrown failure, ends in
 * the caller's continuation.
 */
package app.adapter

import androidx.room.RoomDatabase
import androidx.room.y_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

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
            // Without the caller's dispatcher, runBlocking uses an event loop on this thread, so
            // the block does not move back to the caller's threads.
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                // Room's transaction coroutine: the block runs in a transaction context on this
                // thread's dispatcher, and the caller is resumed with its result.
                y_2(this, database, continuation, block)
            }
        } catch (e: Throwable) {
            // Failures that escape runBlocking still reach the caller instead of being lost on the
            // executor thread.
            continuation.resumeWithException(e)
        }
    }
}
