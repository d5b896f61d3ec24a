package payloads

/** The report of a view or swipe event: its payload. */
class ReportPayload(val payload: Any?)
