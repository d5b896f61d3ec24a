package events

/** Something that happened on a screen, by name, with its data. */
data class Event(val name: String, val data: Any?)
