package app.dispatch2

/** When an analytics event happened, in milliseconds of elapsed real time. */
data class EventTime(val realtimeMs: Long)
