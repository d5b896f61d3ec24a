package content

/**
 * A trim of a path: the part from [start] to [end] percent of its length, moved along it by
 * [offset] degrees (360 is once round). A hidden trim is not applied.
 */
class TrimEntry(val hidden: Boolean, val start: FloatValue, val end: FloatValue, val offset: FloatValue)
