/*
 * Decides whether a bitmap config fits an image request; the companion with JvmStatic lets Java
 * call it on the class.
 */
package validation

import android.graphics.Bitmap
import request.ImageRequest

/** Checks requests against what the device and the request allow. */
class RequestValidator {
    companion object {
        /** A hardware bitmap will do only when the request allows them; any other config always will. */
        @JvmStatic
        fun isConfigValid(request: ImageRequest, config: Bitmap.Config): Boolean =
            config != Bitmap.Config.HARDWARE || request.allowHardware
    }
}
