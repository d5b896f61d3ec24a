package app.operations

/** The [attempt] an operation is on and how long it waits before it ([delayMs]). */
data class RetryInfo(val attempt: Int, val delayMs: Long)
