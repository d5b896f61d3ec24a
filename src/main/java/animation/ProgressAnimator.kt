/*
 * Stores progress clamped to 0..1, so snapTo(1.5f) stores 1. The field is volatile, so other
 * threads see each write.
 */
package animation

/** A progress from 0 to 1, as a gesture drives it. */
class ProgressAnimator {
    @Volatile
    var progress: Float = 0f
        private set

    /** Jumps to [value], kept within 0 and 1. */
    suspend fun snapTo(value: Float) {
        progress = value.coerceIn(0f, 1f)
    }
}
