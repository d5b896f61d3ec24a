package animvalue

/** A fixed value an animation callback gives back for every frame in place of the animated one. */
class AnimatedValue(@JvmField val value: Any?)
