package app.datastore

/** The widget's data store, as the message repository's providers name it (app.data.DataStore). */
typealias DataStore = app.data.DataStore
