/*
 * Keeps the entries and only the current entry's id; current looks that id up again on each call.
 */
package timeline

/**
 * A contact's timeline: its [entries] in order, and the [current] one (null when none is): the
 * entry whose events a selection reads.
 */
class TimelineModel(private val entries: List<Entry>, private val currentId: String?) {
    fun entries(): List<Entry> = entries

    /**
     * The first entry with the id wins; a null or unknown id gives null, and the result leaves out
     * the event.
     */
    fun current(): Current? = if (currentId == null) null else entries.firstOrNull { it.id == currentId }?.let { Current(it.id, it.ownerId, it.matchAny) }

    /** One entry: its id, its owner, whether it matches any owner, and its event. */
    class Entry(val id: String, val ownerId: String, val matchAny: Boolean, val event: TimelineEvent)

    /** The current entry's id, owner and whether it matches any owner. */
    class Current(val id: String, val ownerId: String, val matchAny: Boolean)
}
