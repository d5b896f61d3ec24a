package errors

/** Where a failure is handed on to. */
fun interface ErrorSink {
    fun onError(error: Throwable)
}
