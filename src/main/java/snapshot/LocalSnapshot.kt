/*
 * An immutable record of one stored item. Its static copy helper takes a mask that picks which of
 * the old snapshot's fields carry over.
 */
package snapshot

import json.JsonValue

/** The data of an item kept on the device: its [id], its [data] and the [source] it was loaded from. */
class LocalSnapshot(val id: String?, val data: JsonValue?, val source: Any?) {
    /**
     * Worked masks: 3 keeps both the old id and the old source; 1 keeps the id and sets the source
     * to null; 0 takes the given id and drops the source. Data always comes from the argument.
     */
    companion object {
        /**
         * A copy of [snapshot] holding [data]. Bit 0 of [mask] keeps the snapshot's id (then [id]
         * is not read); bit 1 keeps its source.
         */
        @JvmStatic
        fun copyOf(snapshot: LocalSnapshot, id: String?, data: JsonValue?, mask: Int): LocalSnapshot =
            LocalSnapshot(
                if (mask and 1 != 0) snapshot.id else id,
                data,
                if (mask and 2 != 0) snapshot.source else null,
            )
    }
}
