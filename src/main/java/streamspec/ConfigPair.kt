package streamspec

import cameracore.UseCaseConfig

/** A use case's extension options and its default options. */
class ConfigPair(@JvmField val extendedConfig: UseCaseConfig?, @JvmField val defaultConfig: UseCaseConfig?) {
    /** The extension options, as a pair's first. */
    val first: UseCaseConfig? get() = extendedConfig

    /** The default options, as a pair's second. */
    val second: UseCaseConfig? get() = defaultConfig
}
