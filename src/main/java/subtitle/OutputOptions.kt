package subtitle

/** Which cues a parse outputs: from a start time, and whether the earlier ones come too. */
data class OutputOptions(val startTimeUs: Long, val outputAllCues: Boolean)
