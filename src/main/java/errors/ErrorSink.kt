package errors

/** Where a failure is handed on to. */
interface ErrorSink
