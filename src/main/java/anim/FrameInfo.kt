/*
 * Passes per-frame keyframe data to an animated value as mutable fields that start at zero or
 * null. A reader must use the values during the call, before the object is refilled.
 */
package anim

/**
 * The frame an animated value is asked for: the keyframe's bounds and values and how far the
 * animation has got. One object is filled again for each frame.
 */
class FrameInfo {
    @JvmField var startFrame = 0f
    @JvmField var endFrame = 0f
    @JvmField var startValue: Any? = null
    @JvmField var endValue: Any? = null
    @JvmField var linearKeyframeProgress = 0f
    @JvmField var interpolatedKeyframeProgress = 0f
    @JvmField var overallProgress = 0f
}
