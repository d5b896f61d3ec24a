// Stand-in for CameraX camera-pipe frame metadata (an AAR, under a project-side name): the capture
// result's values by key.
package app.camera.frame

import android.hardware.camera2.CaptureResult

class FrameData(private val values: Map<CaptureResult.Key<*>, Any?>) {
    fun get(key: CaptureResult.Key<*>): Any? = values[key]
}
