/*
 * Asks keyframes, by progress, whether they are empty, changing or cached, and for the current
 * keyframe and the progress bounds.
 */
package animation

import keyframe.Keyframe

/** The keyframes of an animation, asked by progress (0..1). */
interface KeyframesWrapper {
    fun isEmpty(): Boolean

    fun isValueChanged(progress: Float): Boolean

    fun getCurrentKeyframe(): Keyframe<*>

    fun getStartDelayProgress(): Float

    fun getEndProgress(): Float

    fun isCachedValueEnabled(progress: Float): Boolean
}
