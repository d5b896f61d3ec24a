/*
 * Shared, reusable delete statement; its single placeholder takes the preference id, bound at
 * index 1.
 */
package roomstatements

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes the preference with the bound id. */
class DeletePreferenceStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM preferences WHERE _id == ?"
}
