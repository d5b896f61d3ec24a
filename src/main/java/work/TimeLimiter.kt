package work

/**
 * Stops work that runs past its time limit: [launcher] (the work launcher) stops the run of the
 * token it is handed, with reason 3 (timed out).
 */
class TimeLimiter(@JvmField val launcher: Any)
