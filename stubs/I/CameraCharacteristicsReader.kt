// Stand-in for I.CameraCharacteristicsReader, the camera library's shrunk reader of a camera's characteristics: reads one key of them.
package I

import android.hardware.camera2.CameraCharacteristics

class CameraCharacteristicsReader(private val characteristics: CameraCharacteristics) {
    /** The camera's value for [key], null when the camera gives none. */
    fun <T> read(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
