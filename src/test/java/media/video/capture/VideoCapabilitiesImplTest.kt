/*
 * Robolectric test of VideoCapabilitiesImpl, built from a CapabilitiesSource of supported
 * qualities and per-dynamic-range encoder profiles plus a stub camera. Qualities and resolutions
 * are looked up by dynamic range, so a range with no profiles yields an empty list and null
 * resolutions.
 */
package media.video.capture

import android.util.Size
import camera.tasks.DynamicRange
import camerainfo.CameraInfoInternal
import media.video.capture.CapabilitiesSource.EncoderProfile
import media.video.capture.CapabilitiesSource.QualityProfiles
import media.video.capture.CapabilitiesSource.VideoProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoCapabilitiesImplTest {
    /**
     * Stub camera that reports no stabilisation of either kind and counts prepare calls, so the
     * test can check it is prepared exactly once.
     */
    private class Camera : CameraInfoInternal {
        var prepared = 0
        override fun isBasicStabilizationSupported() = false
        override fun isAdvancedStabilizationSupported() = false
        override fun prepare() { prepared++ }
    }

    private val sdr = DynamicRange(1, 8)
    private val hdr = DynamicRange(2, 10)
    private val hd = QualitySelector("HD")
    private val fhd = QualitySelector("FHD")

    @Test
    fun qualitiesAndResolutionsComeFromTheProfilesOfTheDynamicRange() {
        val camera = Camera()
        val source = CapabilitiesSource(
            setOf(hd, fhd),
            mapOf(sdr to QualityProfiles(linkedMapOf(hd to EncoderProfile(VideoProfile(1280, 720)), fhd to EncoderProfile(VideoProfile(1920, 1080))))),
        )
        val capabilities = VideoCapabilitiesImpl(source, camera)
        // Building the capabilities alone must prepare the camera once.
        assertEquals(1, camera.prepared)
        assertEquals(setOf(hd, fhd), capabilities.supportedQualities)
        assertEquals(listOf(hd, fhd), capabilities.getSupportedQualities(sdr))
        assertEquals(Size(1920, 1080), capabilities.getResolution(fhd, sdr))
        assertTrue(capabilities.getSupportedQualities(hdr).isEmpty())
        assertNull(capabilities.getResolution(fhd, hdr))
        // UHD appears neither in the set nor among the profiles, so its resolution is null even
        // for the range that has profiles.
        assertNull(capabilities.getResolution(QualitySelector("UHD"), sdr))
    }
}
