/*
 * Checks how StreamUseCaseUtil puts a stream use case into a camera config, and which use-case
 * combinations and capture requests it accepts at different SDK levels.
 */
package camera.streamusecase

import app.dispatch5.CameraOptions
import app.dispatch5.MutableConfig
import app.dispatch5.UseCaseConfig
import app.dispatch5.UseCaseType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StreamUseCaseUtilTest {
    @Test
    fun aNewStreamUseCaseGivesACopyOfTheConfig() {
        val config = MutableConfig.create()
        config.insertOption(CameraOptions.captureType, 1)
        // The result is a new config that holds both the copied capture type and the use case; the
        // original config stays untouched.
        val applied = StreamUseCaseUtil.applyStreamUseCase(config, 4L)!!
        assertEquals(4L, applied.retrieve(StreamUseCaseUtil.streamUseCaseOption))
        assertEquals(1, applied.retrieve(CameraOptions.captureType))
        assertFalse(config.contains(StreamUseCaseUtil.streamUseCaseOption))
        // Applying the value the config already holds returns null instead of another copy.
        assertNull(StreamUseCaseUtil.applyStreamUseCase(applied, 4L))
    }

    @Test
    fun combinationsFollowTheStreamUseCase() {
        // With no other use cases, PREVIEW is accepted with 1 but VIDEO_CAPTURE is not.
        assertTrue(StreamUseCaseUtil.isSupportedCombination(UseCaseType.PREVIEW, 1L, emptyList()))
        assertFalse(StreamUseCaseUtil.isSupportedCombination(UseCaseType.VIDEO_CAPTURE, 1L, emptyList()))
        val sharing = listOf(UseCaseType.VIDEO_CAPTURE, UseCaseType.PREVIEW)
        // Stream sharing with 3 is accepted when its children are video capture and preview, and
        // refused once image capture joins them.
        assertTrue(StreamUseCaseUtil.isSupportedCombination(UseCaseType.STREAM_SHARING, 3L, sharing))
        assertFalse(StreamUseCaseUtil.isSupportedCombination(UseCaseType.STREAM_SHARING, 3L, sharing + UseCaseType.IMAGE_CAPTURE))
    }

    /**
     * On SDK 32 even the preview case accepted above is refused, so the other tests depend on the
     * runner's default SDK being newer.
     */
    @Test
    @Config(sdk = [32])
    fun beforeApi33NoCombinationIsSupported() {
        assertFalse(StreamUseCaseUtil.isSupportedCombination(UseCaseType.PREVIEW, 1L, emptyList()))
    }

    @Test
    fun captureType2IsAVideoCaptureRequestUnlessZslIsOff() {
        val config = MutableConfig.create()
        config.insertOption(CameraOptions.captureType, 2)
        // Capture type 2 marks an image capture as a video capture request, though not a preview,
        // and turning ZSL off clears that mark.
        assertTrue(StreamUseCaseUtil.isVideoCaptureRequest(config, UseCaseType.IMAGE_CAPTURE))
        assertFalse(StreamUseCaseUtil.isVideoCaptureRequest(config, UseCaseType.PREVIEW))
        config.insertOption(UseCaseConfig.zslDisabled, true)
        assertFalse(StreamUseCaseUtil.isVideoCaptureRequest(config, UseCaseType.IMAGE_CAPTURE))
    }
}
