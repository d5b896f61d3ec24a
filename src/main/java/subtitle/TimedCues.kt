package subtitle

import text.Cue

/** Cues with their start time and duration (Long.MIN_VALUE + 1 for unset). */
data class TimedCues(val cues: List<Cue>, val startTimeUs: Long, val durationUs: Long)
