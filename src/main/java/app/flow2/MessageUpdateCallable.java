/*
 * Runs one parameterized update on the messages table inside a Room transaction, with the mode
 * choosing which of MessageStore's four shared statements to use. Each branch acquires the
 * statement, binds the three strings to parameters 1 to 3 in order, executes it and returns the
 * number of affected rows; the default branch discards that count and returns Unit. The statement
 * is released in an outer finally after the transaction ends, so it goes back for reuse whether
 * the update succeeds or throws.
 */
package app.flow2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class MessageUpdateCallable implements Callable<Object> {
    public final MessageStore dao;
    /**
     * Whatever the field names suggest, the three strings are bound by position only: first,
     * second and third parameter in every mode.
     */
    public final String status;
    public final String conversationId;
    public final String messageType;
    public final int switchingField;

    public MessageUpdateCallable(MessageStore messageStore, String status, String conversationId, String messageType, int mode) {
        this.switchingField = mode;
        this.dao = messageStore;
        this.status = status;
        this.conversationId = conversationId;
        this.messageType = messageType;
    }

    @Override
    public final Object call() {
        switch (this.switchingField) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.updateStatusByConversation;
                RoomDatabase roomDatabase = this.dao.database;
                // acquire hands out the statement kept by the SharedSQLiteStatement. It must be
                // given back through release, which the outer finally does.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindString(1, this.status);
                String conversation = this.conversationId;
                acquire.bindString(2, conversation);
                String type = this.messageType;
                // Only the third slot tolerates a null type; null strings in other slots are
                // passed to bindString as they are.
                if (type == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, type);
                }
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows the statement changed,
                        // for example 0 when no row matches the bound values.
                        Integer rows = Integer.valueOf(acquire.executeUpdateDelete());
                        roomDatabase.setTransactionSuccessful();
                        return rows;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Release runs after endTransaction, so the shared statement is returned even
                    // if beginTransaction or the update throws.
                    sharedSQLiteStatement.release(acquire);
                }
            case 1:
                SharedSQLiteStatement sharedSQLiteStatement2 = this.dao.updateStatusByAcknowledgementKey;
                RoomDatabase roomDatabase2 = this.dao.database;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                String statusValue = this.status;
                // In this mode the first slot is the one that accepts null, binding SQL NULL
                // instead of a string.
                if (statusValue == null) {
                    acquire2.bindNull(1);
                } else {
                    acquire2.bindString(1, statusValue);
                }
                acquire2.bindString(2, this.conversationId);
                acquire2.bindString(3, this.messageType);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        Integer rows2 = Integer.valueOf(acquire2.executeUpdateDelete());
                        roomDatabase2.setTransactionSuccessful();
                        return rows2;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
            case 2:
                SharedSQLiteStatement sharedSQLiteStatement3 = this.dao.updateReadStatusByConversation;
                RoomDatabase roomDatabase3 = this.dao.database;
                SupportSQLiteStatement acquire3 = sharedSQLiteStatement3.acquire();
                // This mode binds no null checks at all; all three strings go to bindString just
                // as they are.
                acquire3.bindString(1, this.status);
                acquire3.bindString(2, this.conversationId);
                acquire3.bindString(3, this.messageType);
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        Integer rows3 = Integer.valueOf(acquire3.executeUpdateDelete());
                        roomDatabase3.setTransactionSuccessful();
                        return rows3;
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement3.release(acquire3);
                }
            default:
                SharedSQLiteStatement sharedSQLiteStatement4 = this.dao.updateReadStatusByServerTime;
                RoomDatabase roomDatabase4 = this.dao.database;
                SupportSQLiteStatement acquire4 = sharedSQLiteStatement4.acquire();
                acquire4.bindString(1, this.status);
                acquire4.bindString(2, this.conversationId);
                acquire4.bindString(3, this.messageType);
                try {
                    roomDatabase4.beginTransaction();
                    try {
                        // The affected-row count is dropped here. Callers of this mode get
                        // Unit.INSTANCE and cannot tell how many rows changed.
                        acquire4.executeUpdateDelete();
                        roomDatabase4.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase4.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement4.release(acquire4);
                }
        }
    }
}
