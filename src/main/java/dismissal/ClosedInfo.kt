package dismissal

/** A layout closed by the user. */
object ClosedInfo
