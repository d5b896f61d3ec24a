package animation

/** One keyframe of an animation. */
open class Frame
