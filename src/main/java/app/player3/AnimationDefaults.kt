package app.player3

import animation.Easings
import animation.TimedSpec

/** The animation settings of the offset animations here. */
object AnimationDefaults {
    /** The spec an offset animates with: the one AnimateOffsetTask runs the same animation with. */
    @JvmField
    val defaultSpec = TimedSpec(300, 0, Easings.standard)
}
