package capture

/** A sequence of capture requests; a repeating one runs until stopped. */
class CaptureSequence(val repeating: Boolean)
