package params

/** The values an instance is made with, in order. */
class Parameters(@JvmField val values: List<Any?>)
