package stats

/** An item stamped with the time (ms) it was made. */
class TimestampedItem(@JvmField val item: Any?, @JvmField val timestamp: Long)
