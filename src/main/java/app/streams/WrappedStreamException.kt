package app.streams

import java.io.IOException

/** Carries an error of a body stream through the I/O layer; [cause] is the error itself. */
class WrappedStreamException(cause: Throwable?) : IOException(cause)
