package app.pex

/** The stored entries, read through their [dao]. */
class EntryStore(val dao: EntryDao)

/** Reads the stored entries. */
interface EntryDao {
    suspend fun getAll(): List<EntryEntity>
}

/** One stored entry, keyed by its id. */
class EntryEntity(val id: String, val data: json.JsonValue)
