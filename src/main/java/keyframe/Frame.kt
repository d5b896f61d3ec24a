package keyframe

/** One keyframe of a path animation. */
interface Frame {
    /** True when the keyframe's value holds throughout its span. */
    fun isEnabled(): Boolean
}
