/*
 * Derives settings for a whole session from its use cases: one stabilization mode shared by all of
 * them, and whether any of them records video.
 */
package app.camera.stream

import app.dispatch5.UseCaseType
import camerabase.UseCase
import cameracore.UseCaseConfig
import stabilization.StabilizationMode

object UseCaseUtil {
    /**
     * The stabilization a session runs with: preview stabilization if any use case asks for it,
     * else on if any asks for video stabilization, else off if any turns it off, else unspecified.
     */
    @JvmStatic
    fun resolveVideoStabilization(useCases: List<UseCase>, configOf: (UseCase) -> UseCaseConfig): StabilizationMode {
        // Both options of every use case go into one list, so either option counts toward any
        // mode; an option that was never set reads as UNSPECIFIED.
        val modes = useCases.flatMap {
            val config = configOf(it)
            listOf(
                config.retrieveOption(UseCaseConfig.OPTION_PREVIEW_STABILIZATION_MODE, StabilizationMode.UNSPECIFIED),
                config.retrieveOption(UseCaseConfig.OPTION_VIDEO_STABILIZATION_MODE, StabilizationMode.UNSPECIFIED),
            )
        }
        // The earlier branches win: use cases asking for ON, OFF and PREVIEW give PREVIEW, and an
        // empty list gives UNSPECIFIED.
        return when {
            modes.contains(StabilizationMode.PREVIEW) -> StabilizationMode.PREVIEW
            modes.contains(StabilizationMode.ON) -> StabilizationMode.ON
            modes.contains(StabilizationMode.OFF) -> StabilizationMode.OFF
            else -> StabilizationMode.UNSPECIFIED
        }
    }

    /**
     * True when at least one current config has the capture type VIDEO_CAPTURE; an empty list
     * gives false.
     */
    @JvmStatic
    fun containsVideoCapture(useCases: List<UseCase>): Boolean =
        useCases.any { it.currentConfig.getCaptureType() == UseCaseType.VIDEO_CAPTURE }
}
