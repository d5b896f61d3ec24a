package gestures

/** The report of a gesture event: its payload. */
class GestureReport(val payload: Any?)
