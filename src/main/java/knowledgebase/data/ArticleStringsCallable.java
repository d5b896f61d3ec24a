/*
 * Runs one of ArticleDao's two-string shared statements in a transaction: mode 0 uses
 * updateStatement and any other mode uses replaceStatement. Both paths bind id to parameter 1 and
 * value to parameter 2. They execute inside a transaction committed only when execution returns
 * normally, release the statement afterwards, and return Unit without the affected-row count.
 */
package knowledgebase.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportSqliteStatementWrapper;

public final class ArticleStringsCallable implements Callable {
    public final int mode;
    public final ArticleDao repository;
    /**
     * Bound to parameter 1 of the chosen statement.
     */
    public final java.lang.String id;
    /**
     * Bound to parameter 2; the statement's SQL decides which column each of the two values fills.
     */
    public final java.lang.String value;

    public ArticleStringsCallable(ArticleDao articleDao, java.lang.String str, java.lang.String str2, int mode) {
        this.mode = mode;
        this.repository = articleDao;
        this.id = str;
        this.value = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                SharedSQLiteStatement statement = this.repository.updateStatement;
                java.lang.String str = this.id;
                java.lang.String str2 = this.value;
                ArticleDao articleDao = this.repository;
                RoomDatabase roomDatabase = articleDao.database;
                SupportSqliteStatementWrapper acquire = statement.acquire();
                // Both parameters are bound on the freshly acquired shared statement on every
                // call, before the transaction begins.
                acquire.bindString(1, str);
                acquire.bindString(2, str2);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The affected-row count returned here is discarded.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Returns the shared statement to ArticleDao for the next caller, whether the
                    // transaction succeeded or failed.
                    statement.release(acquire);
                }
            // Same sequence with replaceStatement for every mode other than 0.
            default:
                SharedSQLiteStatement statement2 = this.repository.replaceStatement;
                java.lang.String str3 = this.id;
                java.lang.String str4 = this.value;
                ArticleDao articleDao2 = this.repository;
                RoomDatabase roomDatabase2 = articleDao2.database;
                SupportSqliteStatementWrapper acquire2 = statement2.acquire();
                acquire2.bindString(1, str3);
                acquire2.bindString(2, str4);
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
