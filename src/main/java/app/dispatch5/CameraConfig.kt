/*
 * Holds a camera's info and options. internalInfo is read from cameraInfo.details on every access
 * and never cached.
 */
package app.dispatch5

import cameracore.CameraInfoSource

/** A camera as a use-case adapter is set up with: its info, its internal info (details), and its options. */
class CameraConfig(val cameraInfo: CameraInfoSource, val options: Map<String, Any?>) {
    val internalInfo: Any?
        get() = cameraInfo.details
}
