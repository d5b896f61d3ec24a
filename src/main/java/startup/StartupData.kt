package startup

/** What was learned at start-up: the time (ms) it took. */
class StartupData(@JvmField val startMillis: Long)
