/*
 * Reads a frame's capture metadata by key; an absent key and a key stored with null both give
 * null.
 */
package app.camera.frame

import android.hardware.camera2.CaptureResult

/** The metadata of one captured frame, by result key. */
class FrameData(private val values: Map<CaptureResult.Key<*>, Any?>) {
    fun get(key: CaptureResult.Key<*>): Any? = values[key]
}
