package timeline

/** A record made from a payload, with its options (null for none). */
data class PayloadRecord(val payload: Any, val options: Any?)
