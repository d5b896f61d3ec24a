/*
 * Acts as a function from use case to merged config; any kind but 5 throws IllegalStateException
 * on each call, not at construction.
 */
package lookups

import camerabase.UseCase
import cameracore.CameraInfoInternal
import cameracore.UseCaseConfig
import streamspec.ConfigPair

/**
 * Looks up the config a use case runs with. Kind 5 merges the use case's options with its
 * extension and default options from [configs].
 */
class ConfigLookup(
    private val kind: Int,
    private val configs: Map<UseCase, ConfigPair>,
    private val cameraInfo: CameraInfoInternal,
) : (UseCase) -> UseCaseConfig {
    override fun invoke(useCase: UseCase): UseCaseConfig = when (kind) {
        5 -> {
            // A use case absent from configs still merges, with null extended and default configs.
            val pair = configs[useCase]
            useCase.mergeConfigs(cameraInfo, pair?.extendedConfig, pair?.defaultConfig)
        }
        else -> throw IllegalStateException("Unknown lookup kind: $kind")
    }
}
