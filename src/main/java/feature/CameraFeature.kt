/*
 * An abstract base for camera features, checked against a session config and camera info.
 */
package feature

import camerainfo.CameraInfoInternal
import session.SessionConfig

/**
 * A feature a camera session may be asked for; getFeature names its type, and isSupported tells
 * whether the camera can give it in the given session.
 */
abstract class CameraFeature {
    abstract fun getFeature(): Enum<*>

    abstract fun isSupported(sessionConfig: SessionConfig, cameraInfoInternal: CameraInfoInternal): Boolean
}
