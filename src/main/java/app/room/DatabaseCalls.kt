/*
 * Wraps a block in Room's begin, mark-successful and end steps.
 */
package app.room

import androidx.room.RoomDatabase
import app.loading.CacheTransaction

object DatabaseCalls {
    /** Runs [block] in one transaction of [database]: all of it is kept, or none if it throws. */
    @JvmStatic
    suspend fun runTransaction(database: RoomDatabase, block: CacheTransaction): Any? {
        database.beginTransaction()
        try {
            val result = block.run(database)
            // Reached only when run returns; otherwise endTransaction runs without this mark and
            // the exception propagates.
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}
