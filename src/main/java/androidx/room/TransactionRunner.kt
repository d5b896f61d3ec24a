/*
 * Runs block inside a database transaction and counts the nesting on the TransactionElement from
 * the coroutine context. The transaction is marked successful only when block returns normally.
 */
package androidx.room

import kotlinx.coroutines.CoroutineScope

internal suspend fun <R> CoroutineScope.z_2(
    database: RoomDatabase,
    block: suspend () -> R
): R {
    val outerCoroutineContext = coroutineContext

    // Requires a context that already has a TransactionElement, such as the one y_2 builds.
    val transactionElement = outerCoroutineContext[TransactionElement.Key]!!

    // The counter goes up before beginTransaction, so the outer finally balances it even if
    // beginTransaction throws.
    transactionElement.B.incrementAndGet()
    try {
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    } finally {
        val count = transactionElement.B.decrementAndGet()
        check(count >= 0) { "Transaction was never started or was already released." }
    }
}
