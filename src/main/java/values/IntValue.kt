package values

/** A boxed int result. */
class IntValue(val value: Int)
