/*
 * Waits for the next display frame inside a coroutine. A clock carried in the coroutine context is
 * used if there is one; otherwise MainFrameClock uses the main thread's Choreographer.
 */
package app.frames

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

/** A clock that runs a callback with the time of the next frame; a coroutine context may carry one. */
interface FrameClock : CoroutineContext.Element {
    /** Suspends until the next frame and returns what [onFrame] gives for that frame's time (ns). */
    suspend fun <R> withFrame(onFrame: (frameTimeNanos: Long) -> R): R

    /**
     * Using the companion as the key lets context[FrameClock] find an installed clock.
     */
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<FrameClock>
}

/** The frame clock of [context], else the one of the main thread's display frames. */
fun frameClock(context: CoroutineContext): FrameClock = context[FrameClock] ?: MainFrameClock

/** Frames of the main thread's Choreographer; a cancelled wait takes its callback back. */
object MainFrameClock : FrameClock {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Suspends until the callback fires, then resumes with what onFrame returns, or with the
     * exception it threw.
     */
    override suspend fun <R> withFrame(onFrame: (frameTimeNanos: Long) -> R): R =
        suspendCancellableCoroutine { continuation ->
            val callback = Choreographer.FrameCallback { time -> continuation.resumeWith(runCatching { onFrame(time) }) }
            // Choreographer.getInstance belongs to the calling thread, so the callback is posted
            // from the main looper.
            main.post { Choreographer.getInstance().postFrameCallback(callback) }
            // The removal goes through the same handler after the add, so the handler's first-in,
            // first-out order removes the callback even when cancellation comes before the add has
            // run.
            continuation.invokeOnCancellation { main.post { Choreographer.getInstance().removeFrameCallback(callback) } }
        }
}
