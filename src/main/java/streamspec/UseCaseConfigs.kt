/*
 * For each use case, in list order, builds a pair of options looked up by its capture type: one
 * from the extension factory and one from the default factory. When a session frame rate is set,
 * the default options are copied and that rate is added, unless the defaults already carry a
 * target frame rate.
 */
package streamspec

import android.util.Range
import camerabase.UseCase
import cameracore.ExtendedConfigFactory
import cameracore.StreamSpec
import cameracore.UseCaseConfig
import surfacecombo.UseCaseConfigFactory

object UseCaseConfigs {
    /**
     * The extension and default options of each use case. A session target frame rate (any but
     * the unspecified one) is added to the default options of a use case that has none.
     */
    @JvmStatic
    fun getConfigs(
        useCases: List<UseCase>,
        extendedFactory: ExtendedConfigFactory,
        defaultFactory: UseCaseConfigFactory,
        targetFrameRate: Range<Int>,
    ): Map<UseCase, ConfigPair> {
        // LinkedHashMap keeps the input list's order; a use case listed twice keeps its first
        // position and holds the last pair built.
        val result = LinkedHashMap<UseCase, ConfigPair>()
        for (useCase in useCases) {
            val captureType = useCase.currentConfig.getCaptureType()
            var defaultConfig = defaultFactory.getConfig(captureType)
            if (targetFrameRate != StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) {
                // Copying leaves the factory's own options untouched. Null defaults become an
                // empty map, so a use case with no defaults still receives the rate.
                val options = LinkedHashMap<String, Any?>(defaultConfig?.options ?: emptyMap())
                // putIfAbsent keeps a rate the defaults already hold; for example, a use case set
                // to 15-30 keeps it even when 30-60 is asked. A key mapped to null counts as
                // absent and is filled.
                options.putIfAbsent(UseCaseConfig.OPTION_TARGET_FRAME_RATE, targetFrameRate)
                defaultConfig = UseCaseConfig(options)
            }
            result[useCase] = ConfigPair(extendedFactory.getConfig(captureType), defaultConfig)
        }
        return result
    }
}
