package app.datastore

/** A preferences data store known by [name]; its file is named after it. */
class PreferencesDataStoreDelegate(val name: String)
