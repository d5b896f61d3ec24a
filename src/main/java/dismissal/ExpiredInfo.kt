package dismissal

/** A layout whose display time ran out. */
object ExpiredInfo
