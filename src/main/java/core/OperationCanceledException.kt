package core

/** A camera operation cancelled before it completed, such as a focus and metering request. */
class OperationCanceledException(message: String?) : Exception(message)
