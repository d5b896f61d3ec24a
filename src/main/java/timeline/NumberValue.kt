package timeline

/** A phone number and its kind. */
data class NumberValue(val number: String, val kind: String?)
