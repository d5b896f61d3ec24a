package app.events.model

/** An event with its [name] and [data]. */
data class Event(val name: String, val data: Map<String, Any?> = emptyMap())
