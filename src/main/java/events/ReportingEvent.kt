package events

/** An event that a layout reports while it is shown. */
interface ReportingEvent
