/*
 * Hands the query's sql and args to RoomDatabase.query; the caller owns the returned cursor and
 * must close it.
 */
package dbutil

import android.database.Cursor
import androidx.room.C_2
import androidx.room.RoomDatabase

object DbQueries {
    /** Runs [query] with its bound arguments on [db]. */
    @JvmStatic
    fun query(db: RoomDatabase, query: C_2, maybeCopy: Boolean): Cursor = db.query(query.sql, query.args)
}
