/*
 * Writes a timestamp against an article id through one of two ArticleDao shared statements: mode 0
 * uses timeStatement and any other mode uses searchTimeStatement. Each path binds the timestamp as
 * a long to parameter 1 and the id as a string to parameter 2. It executes inside a transaction
 * committed only on a normal return, then releases the statement and returns Unit.
 */
package knowledgebase.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportSqliteStatementWrapper;

public final class ArticleTimestampCallable implements Callable {
    public final int mode;
    public final ArticleDao repository;
    /**
     * Stored as given with no unit conversion; the caller decides its unit.
     */
    public final long timestamp;
    public final java.lang.String id;

    public ArticleTimestampCallable(ArticleDao articleDao, long timestamp, java.lang.String str, int mode) {
        this.mode = mode;
        this.repository = articleDao;
        this.timestamp = timestamp;
        this.id = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                SharedSQLiteStatement statement = this.repository.timeStatement;
                java.lang.String str = this.id;
                ArticleDao articleDao = this.repository;
                RoomDatabase roomDatabase = articleDao.database;
                SupportSqliteStatementWrapper acquire = statement.acquire();
                // The timestamp goes to parameter 1 and the id to parameter 2, so the statement's
                // SQL must put the value placeholder before the id placeholder.
                acquire.bindLong(1, this.timestamp);
                acquire.bindString(2, str);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // An exception here skips the success mark, so endTransaction rolls the
                        // change back before the outer finally releases the statement.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statement.release(acquire);
                }
            // Same sequence with searchTimeStatement for every mode other than 0.
            default:
                SharedSQLiteStatement statement2 = this.repository.searchTimeStatement;
                java.lang.String str2 = this.id;
                ArticleDao articleDao2 = this.repository;
                RoomDatabase roomDatabase2 = articleDao2.database;
                SupportSqliteStatementWrapper acquire2 = statement2.acquire();
                acquire2.bindLong(1, this.timestamp);
                acquire2.bindString(2, str2);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    statement2.release(acquire2);
                }
        }
    }
}
