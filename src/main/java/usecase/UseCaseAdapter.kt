/*
 * Holds the cameras, their configs and their selector settings for binding use cases.
 * calculateUseCases checks a set against the primary camera's stream count and against one feature
 * group shared by every adapter, and returns a copy of the set when both checks pass.
 * restoreFeatureGroup takes the value that applyFeatureGroup returned, so a temporary group can be
 * put back.
 */
package usecase

import android.util.Range
import app.dispatch5.CameraConfig
import cameracore.CameraRegistry
import cameracore.CompatQuirks
import config.CameraStreamConfig
import coordination.CameraCoordinator
import feature.FeatureGroup

/**
 * Binds use cases to a camera (and a second one for concurrent use): [calculateUseCases] checks
 * that a set of them can run together and throws IllegalArgumentException when they can't.
 */
class UseCaseAdapter(
    val primaryCamera: CameraRegistry.Camera,
    val secondaryCamera: CameraRegistry.Camera?,
    val cameraConfig: CameraConfig,
    val secondaryConfig: CameraConfig?,
    val selectorSettings: Map<String, Any?>,
    val secondarySelectorSettings: Map<String, Any?>,
    val coordinator: CameraCoordinator,
    val streamConfig: CameraStreamConfig,
    val quirks: CompatQuirks,
) {
    val lock = Any()
    var effects: List<*> = emptyList<Any?>()
    var targetFrameRate: Range<*>? = null
    val appUseCases = ArrayList<Any?>()

    /** The config set on the cameras: the adapter's camera options. */
    val extendedConfig: Any?
        get() = cameraConfig.options

    /**
     * The use cases run together when there are no more than the camera's streams (one less on
     * each of two concurrent cameras) and the active feature group's features are all supported.
     */
    fun calculateUseCases(useCases: Collection<Any?>, concurrent: Boolean): List<Any?> {
        // Example: a camera with 3 streams takes 3 use cases alone but only 2 when concurrent; a
        // third then fails require with IllegalArgumentException.
        val limit = if (concurrent) primaryCamera.maxStreams - 1 else primaryCamera.maxStreams
        require(useCases.size <= limit) { "${useCases.size} use cases need more streams than the camera's $limit" }
        // With no group applied, only the stream count is checked; otherwise the camera must have
        // every feature of the group.
        activeFeatureGroup?.let { group ->
            require(primaryCamera.features.containsAll(group.features)) { "Camera ${primaryCamera.id} lacks features of $group" }
        }
        return useCases.toList()
    }

    companion object {
        /**
         * Held in the companion, so one group applies to every adapter in the process; volatile,
         * so a swap on one thread is seen by checks on other threads.
         */
        @Volatile
        private var activeFeatureGroup: FeatureGroup? = null

        /** Makes [featureGroup] the one use cases are checked against; gives the one it replaced. */
        @JvmStatic
        fun applyFeatureGroup(useCases: Collection<Any?>, featureGroup: FeatureGroup?): FeatureGroup? {
            val previous = activeFeatureGroup
            activeFeatureGroup = featureGroup
            return previous
        }

        @JvmStatic
        fun restoreFeatureGroup(previous: FeatureGroup?) {
            activeFeatureGroup = previous
        }
    }
}
