/*
 * Pairs the inbox database with one MessageStatement built over it. Both are set once, in the
 * constructor.
 */
package app.flow;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.storage.MessageStatement;

import com.urbanairship.messagecenter.MessageDatabase_Impl;

/** The inbox's message store over its database, with the shared statement that MessageDatabaseClear runs. */
public final class MessageStore {
    public final RoomDatabase database;
    public final SharedSQLiteStatement statement;

    public MessageStore(MessageDatabase_Impl database) {
        this.database = database;
        this.statement = new MessageStatement(database);
    }
}
