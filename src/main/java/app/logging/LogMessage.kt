package app.logging

/** One line of a log shown on a screen. */
class LogMessage(@JvmField val message: String)
