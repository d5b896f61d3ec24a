/*
 * Decays a shared offset over timed frames and flags the state as running while it does.
 */
package refresh

import animation.AnimationState
import app.camera.stream.SharedStateHolder
import kotlinx.coroutines.delay

/**
 * Springs the holder's offset (its secondary AnimationState) back to 0: each 16 ms frame takes a
 * fifth of the way off, and below half a pixel it lands on 0. [completion] is the caller waiting
 * for it, if any.
 */
class AnimationCoroutine(private val holder: SharedStateHolder, private val completion: Any?) {
    suspend fun run() {
        val state = holder.secondary as AnimationState
        state.isRunning = true
        try {
            var value = (state.value as Number).toFloat()
            // For example, starting from 10 the value goes 8, 6.4, 5.12, and after 14 frames
            // reaches 0.44, then lands on 0. A value already within half a pixel skips the loop.
            while (Math.abs(value) >= 0.5f) {
                delay(16)
                value *= 0.8f
                state.value = value
            }
            state.value = 0.0f
        } finally {
            // Runs in finally, so a cancellation during delay also clears isRunning.
            state.isRunning = false
        }
    }
}
