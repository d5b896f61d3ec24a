/*
 * Gives access to one writable SQLite database, with close to release the helper.
 */
package sqlite

import android.database.sqlite.SQLiteDatabase

/** Opens one database. */
interface OpenHelper {
    fun getWritableDatabase(): SQLiteDatabase

    fun close()
}
