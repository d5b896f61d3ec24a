/*
 * Keeps a value count and a byte size per value, both read back unchanged, plus a Slots box whose
 * data can be swapped in place.
 */
package layout

/** A buffer being merged: how many values it holds, their size in bytes, and its slots. */
class MergeState(private val values: Int, private val valueBytes: Int, @JvmField val slots: Slots) {
    /** Holds the slot data (a SlotData once allocated). */
    class Slots(@JvmField var data: Any?)

    fun valueCount(): Int = values

    fun bytesPerValue(): Int = valueBytes
}
