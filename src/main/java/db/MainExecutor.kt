/*
 * Runs a Room Callable for a suspending caller. The call runs on the current thread when that
 * thread already holds a transaction, and otherwise on Dispatchers.IO, optionally inside a new
 * transaction and with cancellation forwarded to a CancellationSignal.
 */
package db

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Runs a database call off the caller's thread and resumes the caller with its result. */
object MainExecutor {
    /** Runs [callable] on the IO dispatcher (at once when this thread is already in a transaction). */
    @JvmStatic
    suspend fun execute(database: RoomDatabase, callable: Callable<*>): Any? =
        if (database.inTransaction()) callable.call() else withContext(Dispatchers.IO) { callable.call() }

    /**
     * Runs [callable] like [execute], in a transaction when [inTransaction]; cancelling the
     * caller cancels [signal], which the query watches.
     */
    @JvmStatic
    suspend fun executeWithSignal(database: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<*>): Any? {
        // A transaction belongs to the thread that began it, so a call inside one runs here rather
        // than moving to another thread.
        if (database.inTransaction()) return callable.call()
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { signal.cancel() }
                val result = runCatching {
                    if (!inTransaction) return@runCatching callable.call()
                    database.beginTransaction()
                    try {
                        // setTransactionSuccessful is reached only when the call returns, so a
                        // thrown exception leaves endTransaction to roll back.
                        callable.call().also { database.setTransactionSuccessful() }
                    } finally {
                        database.endTransaction()
                    }
                }
                // runCatching captures any failure, so a thrown exception resumes the caller as an
                // exception instead of escaping this block.
                continuation.resumeWith(result)
            }
        }
    }
}
