/*
 * Holds a use case's config and its attached stream spec, and layers three configs into the one
 * the camera runs with.
 */
package camerabase

import android.util.Size
import cameracore.CameraInfoInternal
import cameracore.StreamSpec
import cameracore.UseCaseConfig

/**
 * One use of a camera (preview, capture, analysis, video). [attachedStreamSpec] is set while the
 * use case is attached to a camera.
 */
open class UseCase(@JvmField var currentConfig: UseCaseConfig) {
    /**
     * Null while detached, and getAttachedSurfaceResolution then returns null.
     */
    @JvmField
    var attachedStreamSpec: StreamSpec? = null

    fun getAttachedSurfaceResolution(): Size? = attachedStreamSpec?.resolution

    /**
     * The config this use case runs with on the camera: the default config's options, overridden
     * by the extended config's, overridden by the use case's own.
     */
    open fun mergeConfigs(
        cameraInfo: CameraInfoInternal,
        extendedConfig: UseCaseConfig?,
        defaultConfig: UseCaseConfig?,
    ): UseCaseConfig {
        // Each later putAll overwrites keys an earlier layer set. For example, if the default sets
        // the input format to 35 and the use case's own config sets 34, the result holds 34.
        val options = LinkedHashMap<String, Any?>()
        defaultConfig?.let { options.putAll(it.options) }
        extendedConfig?.let { options.putAll(it.options) }
        // The own options go last so they win over both other layers, even where a value is null.
        options.putAll(currentConfig.options)
        return UseCaseConfig(options)
    }
}
