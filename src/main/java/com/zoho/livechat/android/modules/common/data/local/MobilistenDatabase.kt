/*
 * Empties the widget's database but keeps its schema. clearAllTables reads the table names from
 * sqlite_master and skips SQLite's internal tables, android_metadata and Room's own
 * room_master_table. It then deletes all rows of each remaining table in one transaction.
 */
package com.zoho.livechat.android.modules.common.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

/** The chat widget's database. */
class MobilistenDatabase(database: SQLiteDatabase) : RoomDatabase(database) {
    /** Deletes every row of every table of the widget's, in one transaction (the tables stay). */
    fun clearAllTables() {
        // Room throws here when the call comes from inside a suspending transaction, so that case
        // fails before any row is read or deleted.
        assertNotSuspendingTransaction()
        val tables = ArrayList<String>()
        // All names are gathered and the cursor is closed before the first DELETE, so no delete
        // runs while sqlite_master is still being read.
        query("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                if (!name.startsWith("sqlite_") && name != "android_metadata" && name != "room_master_table") {
                    tables.add(name)
                }
            }
        }
        beginTransaction()
        try {
            for (table in tables) database.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, so one
            // failing DELETE rolls back the deletes of every table.
            endTransaction()
        }
    }
}
