package app.timeouts

/** The timeouts of a request in milliseconds; null where not set. */
class TimeoutSettings(val connectTimeoutMillis: Long? = null, val socketTimeoutMillis: Long? = null)
