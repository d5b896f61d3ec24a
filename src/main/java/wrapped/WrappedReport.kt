package wrapped

/** The report of a tap or summary event: its payload. */
class WrappedReport(val payload: Any?)
