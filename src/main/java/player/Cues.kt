package player

/** The subtitle cues to show from a presentation time on. */
data class Cues(val cues: List<CharSequence>, val presentationTimeUs: Long)
