package app.tracking

/** An event on something shown: its name, where it was shown and when (ms since the epoch). */
data class EventRecord(val name: String, val renderContext: Any?, val timeMillis: Long)
