package timeline

/** A record of a channel, with its options (null for none). */
data class ChannelRecordEntry(val channel: ChannelRecord, val options: Any?)
