package animation

/** How an animation walks its keyframes: [frames] are the keyframes it walks. */
abstract class PathPlan(val frames: List<Any?>)
