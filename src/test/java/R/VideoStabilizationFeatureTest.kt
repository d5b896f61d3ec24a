/*
 * Checks that a default video stabilization feature reports its type and preview mode. It is
 * supported only by a camera with advanced stabilization, and basic support alone is not enough.
 * The class's default mode is off.
 */
package R

import camerainfo.CameraInfoInternal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionConfig
import stabilization.StabilizationMode

class VideoStabilizationFeatureTest {
    /**
     * Fake camera whose two support flags are set for each case; prepare does nothing.
     */
    private class Camera(val basic: Boolean, val advanced: Boolean) : CameraInfoInternal {
        override fun isBasicStabilizationSupported() = basic
        override fun isAdvancedStabilizationSupported() = advanced
        override fun prepare() {}
    }

    private val session = object : SessionConfig {}

    @Test
    fun previewStabilizationNeedsAdvancedSupport() {
        val feature = VideoStabilizationFeature()
        assertEquals(FeatureType.VIDEO_STABILIZATION, feature.getFeature())
        assertEquals("VideoStabilizationFeature(mode=PREVIEW)", feature.toString())
        assertFalse(feature.isSupported(session, Camera(basic = true, advanced = false)))
        assertTrue(feature.isSupported(session, Camera(basic = false, advanced = true)))
        assertEquals(StabilizationMode.OFF, VideoStabilizationFeature.DEFAULT_MODE)
    }
}
