/*
 * Calls block with the current continuation inside database.performTransaction; if it returns
 * COROUTINE_SUSPENDED the caller waits until that continuation resumes, otherwise its return value
 * is the result at once.
 */
package transaction

import androidx.room.RoomDatabase
import app.timing.performTransaction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs a compiled suspend block (a function of its continuation) in a database transaction. */
object TransactionRunner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun performTransaction(database: RoomDatabase, block: Function1<*, *>): Any? =
        database.performTransaction {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> (block as Function1<Any?, Any?>).invoke(continuation) }
        }
}
