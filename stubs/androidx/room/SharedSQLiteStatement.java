// Stand-in for AndroidX Room's SharedSQLiteStatement (an AAR): one compiled statement of a DAO, lent out
// by acquire and given back by release; while it is lent, acquire compiles a fresh one.
package androidx.room;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import sqlite.SqliteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private SupportSQLiteStatement shared;
    private boolean lent;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The SQL of the statement, with ? for each parameter. */
    protected abstract String createQuery();

    public synchronized SupportSQLiteStatement acquire() {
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

    private SupportSQLiteStatement compile() {
        final SQLiteStatement statement = database.database.compileStatement(createQuery());
        return new SupportSQLiteStatement() {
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
