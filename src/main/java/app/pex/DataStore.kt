package app.pex

/** The widget's data store, under the name the triggers' singleton provider imports. */
typealias DataStore = app.data.DataStore
