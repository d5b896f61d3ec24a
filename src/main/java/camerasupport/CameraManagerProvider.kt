/*
 * Looks up the system camera manager again from the given context on each get call.
 */
package camerasupport

import android.content.Context
import android.hardware.camera2.CameraManager

/** Gives the system's camera manager for a context. */
class CameraManagerProvider(private val context: Context) {
    fun get(): CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
}
