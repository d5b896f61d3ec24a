/*
 * Reads a use case's typed options from a map and sorts a size into one of four area bands. Each
 * getter falls back to its default only when the key is absent.
 */
package cameracore

import android.util.Size
import app.dispatch5.UseCaseType

/** The options of one camera use case, by option name. */
open class UseCaseConfig(@JvmField val options: Map<String, Any?>) {

    /**
     * containsKey is checked first, so a key set to null returns null, and the typed getters'
     * casts then fail.
     */
    fun retrieveOption(option: String, defaultValue: Any?): Any? =
        if (options.containsKey(option)) options[option] else defaultValue

    /** The image format the use case's surface takes; 34 (private, for the GPU) if none is set. */
    fun getInputFormat(): Int = retrieveOption(OPTION_INPUT_FORMAT, 34) as Int

    /**
     * The value must be stored as a Long; an Int fails the cast rather than widening.
     */
    fun getStreamUseCase(): Long = retrieveOption(OPTION_STREAM_USE_CASE, 0L) as Long

    fun getCaptureType(): UseCaseType = retrieveOption(OPTION_CAPTURE_TYPE, UseCaseType.PREVIEW) as UseCaseType

    /**
     * How big [size] is among the camera's sizes: 0 up to 640x480, 1 up to 1280x720, 2 up to
     * 1920x1080, 3 above.
     */
    fun getSizeCategory(size: Size): Int {
        // Only the area counts. For example, 1280x720 gives 921600, which is above 640*480
        // (307200) and equal to 1280*720, so the category is 1.
        val area = size.width * size.height
        // Bounds are inclusive, so 1000x300 (300000) falls in category 0 despite its width.
        return when {
            area <= 640 * 480 -> 0
            area <= 1280 * 720 -> 1
            // 1920x1080 is 2073600 and gives 2; 4000x3000 gives 3.
            area <= 1920 * 1080 -> 2
            else -> 3
        }
    }

    /**
     * Option names are plain strings, and two configs share an option only when these keys match
     * exactly.
     */
    companion object {
        const val OPTION_INPUT_FORMAT = "camerax.core.imageInput.inputFormat"
        const val OPTION_STREAM_USE_CASE = "camerax.core.imageOutput.streamUseCase"
        const val OPTION_CAPTURE_TYPE = "camerax.core.useCase.captureType"
        const val OPTION_SESSION_TYPE = "camerax.core.useCase.sessionType"
        const val OPTION_TARGET_FRAME_RATE = "camerax.core.useCase.targetFrameRate"
        const val OPTION_IS_STRICT_FRAME_RATE_REQUIRED = "camerax.core.useCase.isStrictFrameRateRequired"
        const val OPTION_SURFACE_OCCUPANCY_PRIORITY = "camerax.core.useCase.surfaceOccupancyPriority"
        const val OPTION_DYNAMIC_RANGE = "camerax.core.imageInput.inputDynamicRange"
        const val OPTION_PREVIEW_STABILIZATION_MODE = "camerax.core.useCase.previewStabilizationMode"
        const val OPTION_VIDEO_STABILIZATION_MODE = "camerax.core.useCase.videoStabilizationMode"
    }
}
