package media

/** Moves stream timestamps so that the first sample lands on [firstSampleTimestampUs]. */
class TimestampAdjuster(@JvmField val firstSampleTimestampUs: Long)
