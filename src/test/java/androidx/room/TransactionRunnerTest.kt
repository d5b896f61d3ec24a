/*
 * Runs real SQL on an in-memory SQLite database wrapped in a bare RoomDatabase. It goes once
 * through y_2 and z_2 inside a coroutine scope and once through performTransaction. It checks
 * which rows survive and which threads the blocks run on.
 */
package androidx.room

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import app.timing.performTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TransactionRunnerTest {

    /**
     * y_2 builds the transaction context on the scope's dispatcher; z_2 runs a transaction in it,
     * committing a block that returns and rolling back one that throws.
     */
    @Test
    fun transactionInItsContextCommitsOrRollsBack() {
        val sqlite = SQLiteDatabase.create(null)
        sqlite.execSQL("CREATE TABLE t (v INTEGER)")
        val db = object : RoomDatabase(sqlite) {}
        // A one-thread executor gives the scope a dispatcher separate from the runBlocking thread.
        val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        var element: TransactionElement? = null
        val rows = runBlocking {
            // The test suspends here until y_2 resumes this continuation; the row count it resumes
            // with becomes rows.
            suspendCancellableCoroutine<Long> { continuation ->
                scope.launch {
                    y_2(scope, db, continuation) {
                        // Captured here so it can be checked after the transaction ends.
                        element = coroutineContext[TransactionElement.Key]
                        assertNotNull(db.suspendingTransactionId.get())
                        z_2(db) { sqlite.execSQL("INSERT INTO t VALUES (1)") }
                        // runCatching keeps the thrown error from ending the outer block. The
                        // second insert is rolled back, so the count is 1, not 2.
                        runCatching {
                            z_2(db) {
                                sqlite.execSQL("INSERT INTO t VALUES (2)")
                                error("fails")
                            }
                        }
                        DatabaseUtils.queryNumEntries(sqlite, "t")
                    }
                }
            }
        }
        assertEquals(1L, rows)
        assertEquals(0, element!!.B.get())
    }

    /**
     * The app's performTransaction hands its block to the database's transaction thread, where
     * y_2 marks the thread as the transaction's; a nested call stays on that thread.
     */
    @Test
    fun performTransactionRunsOnTheTransactionThreadMarkedAsItsOwn() {
        val sqlite = SQLiteDatabase.create(null)
        sqlite.execSQL("CREATE TABLE t (v INTEGER)")
        val db = object : RoomDatabase(sqlite) {}
        val threads = ArrayList<Thread>()
        val marked = runBlocking {
            db.performTransaction {
                threads.add(Thread.currentThread())
                // The nested call must reuse the outer transaction. One committed row and one
                // thread recorded twice show that it did.
                db.performTransaction { threads.add(Thread.currentThread()); sqlite.execSQL("INSERT INTO t VALUES (1)") }
                db.suspendingTransactionId.get()
            }
        }
        assertNotNull(marked)
        // Both recorded threads are the same one, and it is not the test thread, so the work was
        // handed off.
        assertEquals(1, threads.toSet().size)
        assertNotEquals(Thread.currentThread(), threads[0])
        assertEquals(1L, DatabaseUtils.queryNumEntries(sqlite, "t"))
    }
}
