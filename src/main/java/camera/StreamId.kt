package camera

/** Names one camera stream by its number. */
data class StreamId(val value: Int)
