package refresh

/** The settings of a height that springs back after a fling. */
object AnimationDefaults {
    /** Flings slower than this (dp per second) don't move the height. */
    @JvmField
    val velocityThreshold = 125.0f
}
