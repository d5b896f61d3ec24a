package R

import camerainfo.CameraInfoInternal
import feature.CameraFeature
import session.SessionConfig
import stabilization.StabilizationMode

/**
 * Camera feature that requests video stabilization in [mode].
 *
 * Whether it is supported depends on the mode and on the camera.
 */
public class VideoStabilizationFeature : CameraFeature() {
    @JvmField
    public val mode: StabilizationMode = StabilizationMode.PREVIEW

    @JvmField
    public val featureType: FeatureType = FeatureType.VIDEO_STABILIZATION

    override fun getFeature(): FeatureType {
        return featureType
    }

    override fun isSupported(sessionConfig: SessionConfig, cameraInfoInternal: CameraInfoInternal): Boolean {
        // The first two modes need no camera support; the others ask the camera.
        return when (mode.ordinal) {
            0, 1 -> true
            // Only the mode's declared position is checked, so reordering the constants of
            // StabilizationMode changes which support check each mode gets.
            2 -> cameraInfoInternal.isBasicStabilizationSupported()
            3 -> cameraInfoInternal.isAdvancedStabilizationSupported()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun toString(): String {
        return "VideoStabilizationFeature(mode=${mode.name})"
    }

    /**
     * DEFAULT_MODE is OFF, while the mode of an instance is always PREVIEW; the two are not tied
     * together.
     */
    public companion object {
        @JvmField
        public val DEFAULT_MODE: StabilizationMode = StabilizationMode.OFF
    }
}
