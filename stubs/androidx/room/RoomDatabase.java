// Stand-in for AndroidX Room's database (an AAR): runs its queries and transactions on the
// SQLite database it is opened on.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class RoomDatabase {
    protected final SQLiteDatabase database;

    protected RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A blocking query may not run inside a transaction begun from a coroutine, on a thread that
     * only inherited its context; a closed database fails too.
     */
    public void assertNotSuspendingTransaction() {
        // The closed-database check is this stub's own; Room's version checks only that no
        // suspending transaction's context is being reused outside its transaction.
        if (!database.isOpen()) {
            throw new IllegalStateException("Cannot access a closed database");
        }
        if (!inTransaction() && suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access the database on a context inherited from a suspending transaction");
        }
    }

    /** The identity of the suspending transaction whose context this thread runs in, if any. */
    private final ThreadLocal<Integer> suspendingTransactionId = new ThreadLocal<>();

    public ThreadLocal<Integer> getSuspendingTransactionId() {
        return suspendingTransactionId;
    }

    public void beginTransaction() {
        // Goes straight to SQLite, unlike Room, which first checks the thread and has its
        // invalidation tracker sync its triggers.
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        // Room also has its invalidation tracker look for changed tables once the outermost
        // transaction ends; this stub does not.
        database.endTransaction();
    }

    public Cursor query(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    /** Runs transactions begun from coroutines, one at a time, on its own thread. */
    private final java.util.concurrent.Executor transactionExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();

    public java.util.concurrent.Executor getTransactionExecutor() {
        return transactionExecutor;
    }

    /** Held while the database must not be closed. */
    private final java.util.concurrent.locks.ReentrantReadWriteLock closeLock = new java.util.concurrent.locks.ReentrantReadWriteLock();

    public java.util.concurrent.locks.Lock getCloseLock$room_runtime_release() {
        return closeLock.readLock();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    /** Hands out the database the stand-in is opened on. */
    public interface OpenHelper {
        SQLiteDatabase getWritableDatabase();
    }

    public OpenHelper getOpenHelper() {
        return () -> database;
    }

    public Cursor query(query.SimpleQuery query) {
        return database.rawQuery(query.sql, query.args);
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    /** Compiles sql (with ? for each parameter) into a statement of this database. */
    public sqlite.SupportSqliteStatementWrapper compileStatement(String sql) {
        final android.database.sqlite.SQLiteStatement statement = database.compileStatement(sql);
        return new sqlite.SupportSqliteStatementWrapper() {
            @Override
            public void bindNull(int index) {
                statement.bindNull(index);
            }

            @Override
            public void bindLong(int index, long value) {
                statement.bindLong(index, value);
            }

            @Override
            public void bindString(int index, String value) {
                statement.bindString(index, value);
            }

            @Override
            public int executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }
        };
    }
}
