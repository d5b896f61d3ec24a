package app.media

/** A playback failure, with [errorCode] saying what kind. */
class PlaybackException(message: String?, cause: Throwable?, val errorCode: Int) : Exception(message, cause)
