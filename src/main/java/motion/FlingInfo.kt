package motion

/** A fling worked out from its initial velocity: how far it goes and for how many milliseconds. */
class FlingInfo(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)
