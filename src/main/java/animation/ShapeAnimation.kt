/*
 * Scales progress to a keyframe index: four keyframes at progress 0.6 give index 2, and progress 1
 * is clamped to the last keyframe.
 */
package animation

/** Animates a shape through [keyframes]; [progress] from 0 to 1 picks the current one. */
class ShapeAnimation(val keyframes: List<*>) {
    var progress = 0f

    fun currentKeyframe(): Any? {
        // An empty list gives null instead of an index.
        if (keyframes.isEmpty()) return null
        val index = (progress.coerceIn(0f, 1f) * keyframes.size).toInt()
        return keyframes[minOf(index, keyframes.size - 1)]
    }
}
