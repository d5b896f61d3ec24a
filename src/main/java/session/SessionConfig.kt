package session

/** The outputs a camera session is set up with. */
interface SessionConfig {
    /** The effects applied to the session's streams; none unless the config sets some. */
    val effects: List<*>
        get() = emptyList<Any?>()

    /** The frame rate range the session targets; 0 to 0 (unspecified) unless the config sets one. */
    val frameRateRange: android.util.Range<*>
        get() = android.util.Range(0, 0)

    /** The use cases the session runs; none unless the config sets some. */
    val useCases: List<*>
        get() = emptyList<Any?>()
}
