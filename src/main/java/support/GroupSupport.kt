/*
 * Walks every feature of the group and fails on the first one that reports itself unsupported for
 * this session and camera. Through require, the error is an IllegalArgumentException naming that
 * feature; an empty group always passes.
 */
package support

import camerainfo.CameraInfoInternal
import groups.FeatureGroup
import session.SessionSpec

/** Checks that a camera can give a group of features in a session. */
object GroupSupport {
    /**
     * Throws IllegalArgumentException when a feature of [group] was not asked for in [sessionSpec]
     * or is not supported by [cameraInfo] there.
     */
    @JvmStatic
    fun check(cameraInfo: CameraInfoInternal, sessionSpec: SessionSpec, group: FeatureGroup) {
        for (feature in group.features) {
            require(feature.isSupported(sessionSpec, cameraInfo)) { "$feature is not supported with the other features" }
        }
    }
}
