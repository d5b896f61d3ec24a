/*
 * Answers stream-spec queries for one camera. The size definition is built from the analysis,
 * preview, record and maximum sizes, and transformSurfaceConfig classifies a surface against it by
 * area, building it on first use. getSuggestedStreamSpecs caps the surface count, picks a size and
 * frame rate for each new config in priority order, and copies the specs of attached surfaces.
 * featureSettings is only stored here; the query reads its settings parameter instead.
 */
package surfacecombo

import android.util.Range
import android.util.Size
import camerabase.DynamicRange
import cameracore.AttachedSurfaceInfo
import cameracore.StreamSpec
import cameracore.SuggestedStreamSpecs
import cameracore.SurfaceSizeDefinition
import cameracore.UseCaseConfig
import highspeed.HighSpeedResolver

/**
 * The surfaces one camera can stream to at once and the sizes they are measured against. Size
 * classes: 0 up to the analysis size, 1 up to the preview size, 2 up to the record size, 3 above.
 */
class SupportedSurfaceCombination(
    @JvmField val cameraId: String,
    @JvmField val previewSizeProvider: PreviewSizeProvider,
    @JvmField val highSpeedResolver: HighSpeedResolver,
    @JvmField val dynamicRangeResolver: DynamicRangeResolver,
    @JvmField val isPreviewStabilizationSupported: Boolean,
    private val analysisSize: Size,
    private val recordSize: Size,
    private val maximumSize: Size,
    private val maxFrameRate: Int,
    private val maxHighSpeedFrameRate: Int,
) {
    @JvmField
    var surfaceSizeDefinition: SurfaceSizeDefinition? = null

    /** The settings of the last query; set before each one. */
    var featureSettings: FeatureSettings? = null
        private set

    fun applyFeatureSettings(settings: FeatureSettings) {
        featureSettings = settings
    }

    fun generateSurfaceSizeDefinition() {
        // Formats 34, 35 and 256 all map to the same maximum size. The preview size is read from
        // the provider when this runs, so later changes there are seen only if it runs again.
        val maximum = mapOf(34 to maximumSize, 35 to maximumSize, 256 to maximumSize)
        surfaceSizeDefinition = SurfaceSizeDefinition(
            analysisSize,
            emptyMap(),
            previewSizeProvider.getPreviewSize(),
            emptyMap(),
            recordSize,
            maximum,
            maximum,
            emptyMap(),
            emptyMap(),
        )
    }

    fun requireSurfaceSizeDefinition(): SurfaceSizeDefinition =
        surfaceSizeDefinition ?: throw IllegalStateException("Surface size definition is not generated")

    fun transformSurfaceConfig(cameraMode: Int, imageFormat: Int, size: Size, streamUseCase: Long): SurfaceConfig {
        // The definition is built lazily. cameraMode is not read, and the class depends on area
        // alone.
        if (surfaceSizeDefinition == null) generateSurfaceSizeDefinition()
        val definition = requireSurfaceSizeDefinition()
        val area = size.width.toLong() * size.height
        // Bounds are tested smallest first, so a surface equal to a bound takes the lower class.
        // With a 640x480 analysis size, 640x480 is class 0, and 800x600 (480,000 px) is class 1
        // when the preview area is at least that.
        val sizeClass = when {
            area <= definition.analysisSize.width.toLong() * definition.analysisSize.height -> 0
            area <= definition.previewSize.width.toLong() * definition.previewSize.height -> 1
            area <= definition.recordSize.width.toLong() * definition.recordSize.height -> 2
            else -> 3
        }
        return SurfaceConfig(imageFormat, sizeClass, streamUseCase)
    }

    /**
     * Gives each new config the biggest of its sizes that fits the camera's maximum (its list is
     * sorted biggest first), and each attached surface the spec it already has. A config with no
     * size that fits, or more than three surfaces at once, is refused.
     */
    fun getSuggestedStreamSpecs(
        settings: FeatureSettings,
        attachedSurfaces: List<AttachedSurfaceInfo>,
        supportedSizes: Map<UseCaseConfig, List<Size>>,
        configs: List<UseCaseConfig>,
        priorityOrder: List<Int>,
        dynamicRanges: Map<UseCaseConfig, DynamicRange>,
    ): SuggestedStreamSpecs {
        // Attached and new surfaces count together: two attached plus two new is 4, which fails
        // before any size is looked at.
        if (attachedSurfaces.size + configs.size > 3) {
            throw IllegalArgumentException("No supported surface combination is found for camera device - Id : $cameraId")
        }
        val maxArea = maximumSize.width.toLong() * maximumSize.height
        val useCaseSpecs = LinkedHashMap<UseCaseConfig, StreamSpec>()
        for (index in priorityOrder) {
            val config = configs[index]
            // The first size in list order that fits wins, and a config missing from
            // supportedSizes fails. With a 4000x3000 maximum, [4032x3024, 4000x3000] yields
            // 4000x3000.
            val size = supportedSizes[config].orEmpty().firstOrNull { it.width.toLong() * it.height <= maxArea }
                ?: throw IllegalArgumentException(
                    "No supported surface combination is found for camera device - Id : $cameraId"
                )
            val range = config.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE, settings.targetFpsRange) as Range<Int>
            // A config absent from dynamicRanges gets SDR. New configs pass null implementation
            // options, while attached surfaces keep their own.
            useCaseSpecs[config] = StreamSpec(size, dynamicRanges[config] ?: DynamicRange.SDR, range, null)
        }
        val attachedSpecs = LinkedHashMap<AttachedSurfaceInfo, StreamSpec>()
        for (surface in attachedSurfaces) {
            attachedSpecs[surface] = StreamSpec(surface.size, surface.dynamicRange, surface.targetFrameRate, surface.implementationOptions)
        }
        // The frame-rate ceiling depends only on settings.isHighSpeedOn; highSpeedResolver is not
        // consulted here.
        val maxSupportedFrameRate = if (settings.isHighSpeedOn) maxHighSpeedFrameRate else maxFrameRate
        return SuggestedStreamSpecs(useCaseSpecs, attachedSpecs, maxSupportedFrameRate)
    }

    companion object {
        /**
         * Folds a requested frame rate range into the one kept so far: an unspecified side gives
         * way to the other; strict ranges must match; otherwise the overlap is kept, or the range
         * kept so far when they don't overlap.
         */
        @JvmStatic
        fun getUpdatedTargetFrameRate(newRange: Range<Int>, storedRange: Range<Int>, isStrictFpsRequired: Boolean): Range<Int> {
            // The checks run in order, so an unspecified stored range yields newRange even when
            // strict; the first real request sets the value.
            if (storedRange == StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) return newRange
            if (newRange == StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) return storedRange
            if (isStrictFpsRequired) {
                if (newRange != storedRange) {
                    throw IllegalArgumentException("All targetFrameRate should be the same if strict fps is required")
                }
                return storedRange
            }
            // Range.intersect throws IllegalArgumentException for disjoint ranges, and catching it
            // keeps the stored range. [15,30] with [24,60] gives [24,30], but [15,24] with [30,60]
            // keeps [15,24].
            return try {
                storedRange.intersect(newRange)
            } catch (e: IllegalArgumentException) {
                storedRange
            }
        }
    }
}
