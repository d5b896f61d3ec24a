package animation

/** One animated number as an animation works on it. */
class AnimationVector(@JvmField var value: Float)
