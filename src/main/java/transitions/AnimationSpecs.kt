package transitions

/** Builders of animation specs. */
object AnimationSpecs {
    /** Name of the easing used when none is given: fast out, slow in. */
    const val FAST_OUT_SLOW_IN = "FastOutSlowIn"

    /**
     * A tween of [duration] ms. Bits of [defaults] mark arguments left to their defaults: 1 the
     * duration (300 ms), 2 the delay (0), 4 the easing ([FAST_OUT_SLOW_IN]).
     */
    @JvmStatic
    fun tween(duration: Int, delay: Int, easing: Any?, defaults: Int): TweenSpec = TweenSpec(
        if ((defaults and 1) != 0) 300 else duration,
        if ((defaults and 2) != 0) 0 else delay,
        if ((defaults and 4) != 0 || easing == null) FAST_OUT_SLOW_IN else easing,
    )
}
