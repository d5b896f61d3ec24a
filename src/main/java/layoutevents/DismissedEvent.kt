package layoutevents

import events.ReportingEvent

/** The layout was dismissed with [result] after [time] milliseconds. */
class DismissedEvent(val result: Any, val time: Long, val layoutData: Any?) : ReportingEvent
