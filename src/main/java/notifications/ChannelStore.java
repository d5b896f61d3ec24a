/*
 * A SQLite helper at schema version 1 for one table of notification channels. Rows are unique by
 * channel id, and each row's data column holds the entry's JSON text as ChannelEntry writes it.
 */
package notifications;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's saved notification channels: one row per channel id, its entry kept as JSON in "data". */
public final class ChannelStore extends SQLiteOpenHelper {
    public ChannelStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS notification_channels (id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT UNIQUE, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and creates it again, so every saved channel is lost when the
        // version changes.
        db.execSQL("DROP TABLE IF EXISTS notification_channels");
        onCreate(db);
    }

    public Cursor query(String table, String selection, String[] selectionArgs) {
        return getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null);
    }

    /** Saves the entry, replacing any row with the same channel id. */
    public void insert(ChannelEntry entry) {
        ContentValues values = new ContentValues();
        values.put("channel_id", entry.channelId);
        values.put("data", entry.toJsonValue().toString());
        // On a clash over the unique channel_id, CONFLICT_REPLACE removes the old row and adds the
        // new one. Saving channel "a" twice therefore leaves one row with the newer data.
        getWritableDatabase().insertWithOnConflict("notification_channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
