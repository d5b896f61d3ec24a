package layoutevents

/** Dismissed because the display time ran out. */
object ExpiredResult
