package graphics

/** Builds camera sessions on a handler thread (its name). */
class SessionBuilder(val threadName: String)
