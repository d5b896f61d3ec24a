/*
 * Records each frame time and posts itself again, so sampling continues every frame.
 */
package vsync

import android.view.Choreographer

/** Hears each vsync from [renderer]: keeps the last frame time ([lastVsyncNs]) and asks for the next one. */
class Callback(@JvmField val renderer: VsyncSampler) : Choreographer.FrameCallback {
    /**
     * Volatile, so other threads read the latest frame time.
     */
    @Volatile
    var lastVsyncNs = 0L
        private set

    override fun doFrame(frameTimeNanos: Long) {
        lastVsyncNs = frameTimeNanos
        renderer.postVsyncCallback(this)
    }
}
