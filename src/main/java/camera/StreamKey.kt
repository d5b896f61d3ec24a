package camera

/** Names one output of a stream by its number. */
data class StreamKey(val id: Int)
