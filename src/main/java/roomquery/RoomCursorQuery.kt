/*
 * Passes a prepared Room query's SQL text and bound arguments to RoomDatabase.query and returns
 * the resulting cursor.
 */
package roomquery

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

object RoomCursorQuery {
    /** Runs [query] with its bound arguments on [db]; the cursor is read in place. */
    @JvmStatic
    fun query(db: RoomDatabase, query: RoomSQLiteQuery, maybeCopy: Boolean): Cursor = db.query(query.sql, query.args)
}
