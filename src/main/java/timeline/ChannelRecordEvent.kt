package timeline

/** A channel was recorded for the contact. */
class ChannelRecordEvent(val channel: ChannelRecord) : TimelineEvent()
