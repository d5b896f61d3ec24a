// Stand-in for AndroidX Room's SharedSQLiteStatement (an AAR): one compiled statement of a DAO, lent out
// by acquire and given back by release; while it is lent, acquire compiles a fresh one.
package androidx.room;

import sqlite.SqliteStatement;
import sqlite.SupportSqliteStatementWrapper;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private SupportSqliteStatementWrapper shared;
    private boolean lent;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The SQL of the statement, with ? for each parameter. */
    protected abstract String createQuery();

    public synchronized SupportSqliteStatementWrapper acquire() {
        // Room checks here that it is not on the main thread; this stub checks for a suspending
        // transaction instead.
        database.assertNotSuspendingTransaction();
        if (lent) {
            return compile();
        }
        if (shared == null) {
            shared = compile();
        }
        lent = true;
        return shared;
    }

    public synchronized void release(SqliteStatement statement) {
        if (statement == shared) {
            lent = false;
        }
    }

    private SupportSqliteStatementWrapper compile() {
        return database.compileStatement(createQuery());
    }
}
