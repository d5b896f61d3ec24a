package app.records

/** A change reported to a RecordListener. */
open class ChangeRecord
