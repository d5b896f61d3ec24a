package app.store

/** The key an entry is stored under. */
data class EntryKey(val id: String)
