package app.ratelimit

/** A rate limit's window: how long (ms) a timestamp counts. */
class RateWindow(@JvmField val duration: Long)
