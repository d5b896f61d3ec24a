/*
 * Holds a stream use case option key and two lookup tables from stream use case values to allowed
 * use case types, and uses them to tag configs and check combinations. Both tables are filled once
 * when the object initializes and stay empty below API level 33. applyStreamUseCase rewrites a
 * config only when its stored value differs. isVideoCaptureRequest reads config options alone and
 * never consults the tables.
 */
package camera.streamusecase

import android.os.Build
import app.camera.Camera2Config
import app.dispatch5.CameraOptions
import app.dispatch5.Config
import app.dispatch5.MutableConfig
import app.dispatch5.Option
import app.dispatch5.UseCaseConfig
import app.dispatch5.UseCaseType

object StreamUseCaseUtil {

    /**
     * The option is typed with the primitive long class; configs store the value under this string
     * key.
     */
    val streamUseCaseOption: Option<Long> =
        Option.create("camera2.streamSpec.streamUseCase", Long::class.javaPrimitiveType!!)

    val defaultStreamCombinations: Map<Long, Set<UseCaseType>>

    val streamSharingCombinations: Map<Long, Set<UseCaseType>>

    init {
        // Each key lists the use case types that may use that value individually;
        // isSupportedCombination checks only whether one type is a member here.
        defaultStreamCombinations = buildMap<Long, Set<UseCaseType>> {
            if (Build.VERSION.SDK_INT >= 33) {
                this[4L] =
                    setOf(
                        UseCaseType.PREVIEW,
                        UseCaseType.METERING_REPEATING,
                        UseCaseType.IMAGE_ANALYSIS
                    )
                this[1L] =
                    setOf(
                        UseCaseType.PREVIEW,
                        UseCaseType.METERING_REPEATING,
                        UseCaseType.IMAGE_ANALYSIS
                    )
                this[2L] = setOf(UseCaseType.IMAGE_CAPTURE)
                this[3L] = setOf(UseCaseType.VIDEO_CAPTURE)
            }
        }
        // These sets are matched against a whole combination of use cases sharing one stream,
        // comparing both size and members.
        streamSharingCombinations = buildMap<Long, Set<UseCaseType>> {
            if (Build.VERSION.SDK_INT >= 33) {
                this[4L] =
                    setOf(
                        UseCaseType.PREVIEW,
                        UseCaseType.IMAGE_CAPTURE,
                        UseCaseType.VIDEO_CAPTURE
                    )
                this[3L] =
                    setOf(UseCaseType.PREVIEW, UseCaseType.VIDEO_CAPTURE)
            }
        }
    }

    /**
     * Returns null to signal no change when the config already holds exactly this value. Otherwise
     * it builds a new config from a mutable copy with the option set, even when newStreamUseCase
     * is null and the option was absent.
     */
    fun applyStreamUseCase(config: Config, newStreamUseCase: Long?): Camera2Config? {
        if (config.contains(streamUseCaseOption) &&
            config.retrieve(streamUseCaseOption) == newStreamUseCase
        ) {
            return null
        }
        val builder = MutableConfig.from(config)
        builder.insertOption(streamUseCaseOption, newStreamUseCase)
        return Camera2Config(builder)
    }

    fun isVideoCaptureRequest(config: Config, useCaseType: UseCaseType): Boolean {
        // A missing zslDisabled option counts as false; the !! only satisfies the nullable return
        // type.
        val zslDisabled = config.retrieveOrDefault(UseCaseConfig.zslDisabled, false)!!
        if (!zslDisabled) {
            if (config.contains(CameraOptions.captureType)) {
                val captureType = config.retrieve(CameraOptions.captureType)!!
                // Only the first use case type combined with capture type 2 qualifies.
                if (useCaseType.ordinal == 0 && captureType == 2) {
                    return true
                }
            }
        }
        // Any other case returns false, including disabled zsl and a missing capture type.
        return false
    }

    fun isSupportedCombination(
        type: UseCaseType,
        streamUseCase: Long,
        combination: List<UseCaseType>,
    ): Boolean {
        // Below API 33 both tables are empty anyway; this early return makes that outcome
        // explicit.
        if (Build.VERSION.SDK_INT < 33) {
            return false
        }
        if (type == UseCaseType.STREAM_SHARING) {
            if (!streamSharingCombinations.containsKey(streamUseCase)) {
                return false
            }
            val supported = streamSharingCombinations[streamUseCase]!!
            // Equal size plus membership of each element decides the match, so order is ignored:
            // for key 3, [VIDEO_CAPTURE, PREVIEW] passes and [PREVIEW] fails on size.
            if (combination.size != supported.size) {
                return false
            }
            val iterator = combination.iterator()
            while (iterator.hasNext()) {
                if (!supported.contains(iterator.next())) {
                    return false
                }
            }
            return true
        }
        // Types other than STREAM_SHARING ignore combination and only need to appear in the set
        // for the value: IMAGE_ANALYSIS passes with 1 and fails with 2.
        if (!defaultStreamCombinations.containsKey(streamUseCase)) {
            return false
        }
        val supported = defaultStreamCombinations[streamUseCase]!!
        return supported.contains(type)
    }
}
