/*
 * Builds a coroutine context from the caller scope's dispatcher, a new TransactionElement and a
 * thread-local element bound to the database's suspendingTransactionId, runs block in that
 * context, and then resumes the waiting continuation with the block's result.
 */
package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

/**
 * Runs [block] in a transaction context built on the scope's dispatcher and resumes the given
 * [continuation] with its result.
 */
@Suppress("DEPRECATION")
internal suspend fun <R> y_2(
    scope: CoroutineScope,
    database: RoomDatabase,
    continuation: CancellableContinuation<R>,
    block: suspend CoroutineScope.() -> R
) {
    // The `!!` requires the scope to carry an interceptor; without one this throws before any
    // context is built.
    val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!

    val transactionElement = TransactionElement(dispatcher)

    val suspendingTransactionId = database.suspendingTransactionId

    // While block runs, suspendingTransactionId holds the identity hash of this particular
    // TransactionElement.
    val threadLocalElement =
        suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))

    val context = dispatcher + transactionElement + threadLocalElement

    val result = withContext(context, block)
    // If block throws, this line is skipped, so the continuation is not resumed here and the
    // exception reaches the caller.
    continuation.resume(result)
}
