package runtime

/** A value that a callback writes and readers read back. */
class StateBox<T>(var value: T)
