package app.datastore

/** The data a store read, with the version of the store it was read at. */
data class DataState(val value: Any?, val version: Int)
