package datastore

/** The widget's settings store on the device, under the name the singleton providers import. */
typealias DataStore = app.data.DataStore
