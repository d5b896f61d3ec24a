package media

/** A failure while processing video frames, at a presentation time (or unset). */
class FrameProcessingException(message: String, cause: Throwable?, val presentationTimeUs: Long = Long.MIN_VALUE) :
    Exception(message, cause)
