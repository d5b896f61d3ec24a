// Stand-in for n9.g_2, an obfuscated class of Google's data transport runtime (an AAR): the SQLite
// event store. d opens its database, B is its clock, H its settings, k counts events it dropped
// (by reason and transport) and r reads a cursor through a function and closes it.
package n9;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class g_2 {
    public interface Clock {
        long getTime();
    }

    /** The store's settings: d is how long (in ms) an event is kept. */
    public static final class Config {
        public final long d;

        public Config(long d) {
            this.d = d;
        }
    }

    public final SQLiteDatabase database;
    public final Clock B;
    public final Config H;

    public g_2(SQLiteDatabase database, Clock clock, Config config) {
        this.database = database;
        this.B = clock;
        this.H = config;
    }

    public SQLiteDatabase d() {
        return database;
    }

    /** Adds count dropped events of the transport (its log source) for reason. */
    public void k(int count, j9.c reason, String transportName) {
        String[] args = {transportName, String.valueOf(reason.code)};
        // The lookup and the update or insert run as separate statements, unlike the runtime's
        // event store, which wraps them in one transaction.
        Cursor cursor = database.rawQuery(
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        try {
            if (cursor.moveToFirst()) {
                database.execSQL(
                        "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, transportName, reason.code});
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", transportName);
        values.put("reason", reason.code);
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }

    public static Object r(Cursor cursor, Function1<Cursor, Object> reader) {
        try {
            return reader.invoke(cursor);
        } finally {
            cursor.close();
        }
    }
}
