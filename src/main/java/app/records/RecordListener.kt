/*
 * Each kind of record has its own callback, so an implementer must handle all three.
 */
package app.records

/** Told of each event, state and change record. */
interface RecordListener {
    fun onEvent(event: EventRecord)

    fun onState(state: StateRecord)

    fun onChange(change: ChangeRecord)
}
