package app.records

/** A state reported to a RecordListener. */
open class StateRecord
