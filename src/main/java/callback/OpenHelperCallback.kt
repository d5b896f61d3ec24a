/*
 * Splits database setup into creation and upgrade steps, with the version that the helper targets.
 */
package callback

import android.database.sqlite.SQLiteDatabase

/** What a database open helper does with its database: make it, or move it from an older version. */
abstract class OpenHelperCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)

    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}
