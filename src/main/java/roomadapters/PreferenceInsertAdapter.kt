/*
 * Inserts one preference per call through a single shared compiled statement. The statement is
 * acquired before binding and released afterwards, even when execution throws.
 */
package roomadapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.urbanairship.PreferenceData

/** Writes preferences; one with an id already stored replaces it. */
class PreferenceInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<PreferenceData>() {
    private val statement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `preferences` (`_id`,`value`) VALUES (?,?)"
    }

    override fun insert(entity: PreferenceData) {
        val query = statement.acquire()
        try {
            // Index 1 is the _id column, filled from the entity's key.
            query.bindString(1, entity.key)
            // A null value is bound as SQL NULL, because bindString needs a non-null string.
            if (entity.value == null) query.bindNull(2) else query.bindString(2, entity.value)
            query.executeUpdateDelete()
        } finally {
            statement.release(query)
        }
    }
}
