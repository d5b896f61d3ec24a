/*
 * Holds either four camera-setup values or an inbox database; the secondary constructor leaves the
 * camera values null. refresh needs that constructor, because it casts database. It reads every
 * richpush row into a new list and assigns the list to MessageStore.rows in one step, so observers
 * get the whole list at once.
 */
package app.flow

import androidx.room.RoomDatabase
import com.urbanairship.messagecenter.MessageEntity
import com.urbanairship.messagecenter.MessageStore
import java.util.Date

/**
 * One class for two owners: what camera use cases are set up with (the cameras, their coordinator,
 * stream config and quirks), or the inbox's message store over its [database] (DeleteIdsLambda).
 */
class EventQueryState(val cameraRepository: Any?, val coordinator: Any?, val streamConfig: Any?, val quirks: Any?) {
    /** The inbox's message database, when this is its message store. */
    var database: Any? = null

    constructor(database: RoomDatabase) : this(null, null, null, null) {
        this.database = database
    }

    /** Reads the inbox's rows from [database] again and hands the whole list to [MessageStore.rows]. */
    fun refresh() {
        val rows = ArrayList<MessageEntity>()
        (database as RoomDatabase).query("SELECT message_id, unread, sent_date, expiration_date, deleted FROM richpush", null).use { c ->
            while (c.moveToNext()) {
                rows += MessageEntity(
                    c.getString(0),
                    c.getInt(1) != 0,
                    if (c.isNull(2)) null else Date(c.getLong(2)),
                    if (c.isNull(3)) null else Date(c.getLong(3)),
                    c.getInt(4) != 0,
                )
            }
        }
        MessageStore.rows.value = rows
    }
}
