package layoutevents

/** Dismissed by the user closing the layout. */
object ClosedResult
