package chatevents

/** A call's failure told as a validation error: the message the failed call gave. */
class ValidationError(val message: String?)
