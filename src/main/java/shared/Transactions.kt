/*
 * Always ends the transaction in finally, and marks it successful only after the task returns, so
 * an exception rolls the writes back and still reaches the caller.
 */
package shared

import androidx.room.RoomDatabase

/** Runs [task] in one transaction of [database]: its writes are kept only when it returns normally. */
fun runInTransaction(database: RoomDatabase, task: () -> Unit) {
    database.beginTransaction()
    try {
        task()
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
}
