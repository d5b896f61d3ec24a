// Stand-in for ga.h, an obfuscated class of AndroidX Room (an AAR): o runs a query on a database
// and gives its cursor.
package ga;

import android.database.Cursor;
import androidx.room.C_2;
import androidx.room.RoomDatabase;

public final class h {
    private h() {
    }

    public static Cursor o(RoomDatabase db, C_2 query, boolean maybeCopy) {
        // maybeCopy is ignored, unlike in Room's.
        return db.query(query.sql, query.args);
    }
}
