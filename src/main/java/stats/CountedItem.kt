package stats

/** An item and the [entry] that counts it. */
class CountedItem(@JvmField val item: Any?, @JvmField val entry: Entry) {
    /** How many times the item was seen. */
    class Entry(@JvmField var count: Int)
}
