// Stand-in for AndroidX Room's DBUtil (an AAR): runs a query on a Room database and gives its cursor.
package androidx.room.util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DBUtil {
    private DBUtil() {
    }

    /** Runs query on database; maybeCopy (copying a windowed cursor) has no use on this stand-in. */
    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        database.assertNotSuspendingTransaction();
        return database.query(query.getSql(), query.getBindArgs());
    }
}
