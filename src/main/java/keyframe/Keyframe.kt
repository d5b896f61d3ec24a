package keyframe

/** An animation keyframe: its value from startValue to endValue over [startProgress, endProgress]. */
class Keyframe<T>(
    @JvmField val startValue: T?,
    @JvmField val endValue: T?,
    @JvmField val startProgress: Float,
    @JvmField val endProgress: Float,
)
