package dismissal

/** How a layout was dismissed, after how long, with an optional context. */
class DismissPayload(val info: Any, val displayTime: Long, val context: Any?)
