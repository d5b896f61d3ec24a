/*
 * The interface a camera implements; getSensorRect may return null, and supported sizes are asked
 * for per image format.
 */
package cameracore

import android.graphics.Rect
import android.util.Size

/** What the code asks of one camera: its id, its sensor's area and the sizes it can output. */
interface CameraInfoInternal {
    val cameraId: String

    fun getSensorRect(): Rect?

    fun getSupportedResolutions(format: Int): List<Size>
}
