package providers

/** Picks the entries with the given id. */
class EntryFilter(val id: String)
