/*
 * Callable that runs the store's shared statement once, as an update/delete inside a database
 * transaction, and returns Unit.
 */
package app.flow;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.MessageStatement;

import com.urbanairship.messagecenter.MessageDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MessageDatabaseClear implements Callable {
    public final MessageStore host;

    public MessageDatabaseClear(final MessageStore host) {
        this.host = host;
    }

    @Override
    public final Object call() {
        final MessageStore store = this.host;
        final SharedSQLiteStatement statement = (MessageStatement) store.statement;
        final RoomDatabase database = (MessageDatabase_Impl) store.database;
        // The compiled statement is borrowed from the shared statement and released in the outer
        // finally, even if the transaction throws.
        final SupportSQLiteStatement compiled = statement.acquire();
        Object obj;
        try {
            database.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                // Success is marked only after the statement has run. If executeUpdateDelete
                // throws, endTransaction still runs without the success mark, and the exception
                // propagates.
                database.setTransactionSuccessful();
                obj = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
        return obj;
    }
}
