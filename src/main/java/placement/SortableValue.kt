package placement

/** A value that lists of it are sorted by, largest first. */
class SortableValue(@JvmField val value: Long)
