/*
 * Posts one-shot frame callbacks; Choreographer.getInstance requires a thread with a looper.
 */
package vsync

import android.view.Choreographer

/** Samples the display's vsync: posts frame callbacks to the main thread's choreographer. */
class VsyncSampler {
    fun postVsyncCallback(callback: Callback) {
        Choreographer.getInstance().postFrameCallback(callback)
    }
}
