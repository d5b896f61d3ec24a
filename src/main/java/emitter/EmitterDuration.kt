package emitter

/** How long an emitter throws confetti, in milliseconds. */
data class EmitterDuration(val millis: Long)
