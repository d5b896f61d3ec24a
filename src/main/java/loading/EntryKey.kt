package loading

/** The key of a registry entry. */
data class EntryKey(val name: String)
