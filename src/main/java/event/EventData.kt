package event

/** An event sent to the automation engine: its [type] picks the schedules it triggers. */
class EventData(val type: String, val value: Any?)
