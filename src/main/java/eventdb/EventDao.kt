/*
 * SharedSQLiteStatement reuses one compiled statement across calls; createQuery gives it SQL that
 * deletes every row of events.
 */
package eventdb

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** The stored push events of [database]; [clearStatement] deletes them all. */
class EventDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val clearStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM events"
    }
}
