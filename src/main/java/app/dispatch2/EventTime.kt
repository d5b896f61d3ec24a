package app.dispatch2

/** When an analytics event happened, in milliseconds of elapsed real time, and its period. */
data class EventTime(val realtimeMs: Long, val periodId: Any? = null)
