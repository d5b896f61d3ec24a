package errors

/** Tells what went wrong. */
interface ErrorInfo
