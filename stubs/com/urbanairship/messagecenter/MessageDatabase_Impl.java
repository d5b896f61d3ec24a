// Stand-in for Airship Message Center's Room database (an AAR): the inbox's messages table richpush,
// one row per message id, on the SQLite database it is opened on.
package com.urbanairship.messagecenter;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

public final class MessageDatabase_Impl extends RoomDatabase {
    public MessageDatabase_Impl(SQLiteDatabase database) {
        super(database);
        database.execSQL("CREATE TABLE IF NOT EXISTS richpush (message_id TEXT PRIMARY KEY NOT NULL, "
                + "unread INTEGER NOT NULL, sent_date INTEGER, expiration_date INTEGER, deleted INTEGER NOT NULL)");
    }
}
