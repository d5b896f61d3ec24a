package forms

/** The report of a form event: its payload. */
class FormReport(val payload: Any?)
