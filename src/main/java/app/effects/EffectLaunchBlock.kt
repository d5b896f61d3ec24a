/*
 * Animates a badge from zero to full size.
 */
package app.effects

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Grows a shown badge: the measured size goes from 0 to the full size in [STEPS] frames of
 * [FRAME_MILLIS]. The continuation argument is the caller's and is not read.
 */
class EffectLaunchBlock(private val state: EffectState, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val full = state.size()
        // With a full size of 30, the steps give 3, 6 and so on up to exactly 30, about 160 ms in
        // total.
        for (step in 1..STEPS) {
            // full is a Double, so the division keeps fractions instead of truncating.
            state.measuredSize.value = full * step / STEPS
            kotlinx.coroutines.delay(FRAME_MILLIS)
        }
    }

    private companion object {
        const val STEPS = 10
        const val FRAME_MILLIS = 16L
    }
}
