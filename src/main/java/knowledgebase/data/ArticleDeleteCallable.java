/*
 * Runs one of two ArticleDao shared statements as a single write: mode 0 executes clearStatement
 * and any other mode executes clearAllStatement. Each path acquires the statement and executes it
 * inside a transaction that is marked successful only if execution returns normally. It then ends
 * the transaction, releases the statement and returns Unit, discarding the affected-row count.
 */
package knowledgebase.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportSqliteStatementWrapper;

public final class ArticleDeleteCallable implements Callable {
    public final int mode;
    public final ArticleDao repository;

    public ArticleDeleteCallable(ArticleDao articleDao, int mode) {
        this.mode = mode;
        this.repository = articleDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                SharedSQLiteStatement statement = this.repository.clearStatement;
                ArticleDao articleDao = this.repository;
                RoomDatabase roomDatabase = articleDao.database;
                SupportSqliteStatementWrapper acquire = statement.acquire();
                // The outer finally releases the statement even when beginTransaction or the
                // update throws; the inner finally ends the transaction on every path out of the
                // update.
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Reached only when the update returns normally; if it throws,
                        // endTransaction runs without this mark and the change is rolled back.
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statement.release(acquire);
                }
            // Same sequence as case 0 but with clearAllStatement; every mode other than 0,
            // negative values included, lands here.
            default:
                SharedSQLiteStatement statement2 = this.repository.clearAllStatement;
                ArticleDao articleDao2 = this.repository;
                RoomDatabase roomDatabase2 = articleDao2.database;
                SupportSqliteStatementWrapper acquire2 = statement2.acquire();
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
