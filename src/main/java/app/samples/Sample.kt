package app.samples

/** One sampled [value]. */
data class Sample(val value: Any?)
