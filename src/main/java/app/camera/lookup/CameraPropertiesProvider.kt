/*
 * Caches camera characteristics by id so that each camera is read from the CameraManager once.
 */
package app.camera.lookup

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** Reads the characteristics of the device's cameras, once each. */
class CameraPropertiesProvider(private val cameraManager: CameraManager) {
    private val cache = HashMap<String, CameraCharacteristics>()

    companion object {
        @JvmStatic
        fun lookup(provider: CameraPropertiesProvider, cameraId: String): CameraCharacteristics =
            synchronized(provider.cache) {
                // Concurrent first lookups share one read because it happens under the cache's
                // lock; a read that throws caches nothing, so the next lookup tries again.
                provider.cache.getOrPut(cameraId) { provider.cameraManager.getCameraCharacteristics(cameraId) }
            }
    }
}
