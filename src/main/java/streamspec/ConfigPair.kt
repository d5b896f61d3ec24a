package streamspec

import cameracore.UseCaseConfig

/** A use case's extension options and its default options. */
class ConfigPair(@JvmField val extendedConfig: UseCaseConfig?, @JvmField val defaultConfig: UseCaseConfig?)
