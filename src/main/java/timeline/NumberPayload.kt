package timeline

/** The payload of a phone number record. */
data class NumberPayload(val value: NumberValue)
