package app.flow

import androidx.room.RoomDatabase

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
}
