package app.dispatch5

/** A wrapper of a camera capture callback, which a capture sequence's events are posted to. */
interface EmptyArrays
