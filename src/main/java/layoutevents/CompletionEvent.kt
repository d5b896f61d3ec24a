package layoutevents

import events.ReportingEvent

/** A reporting event with its payload and the layout data at the time. */
class CompletionEvent(val payload: Any?, val data: Any?) : ReportingEvent
