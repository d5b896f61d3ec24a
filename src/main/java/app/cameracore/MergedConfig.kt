package app.cameracore

/** A use case's options merged with its extension and default ones: the built [cameracore.UseCaseConfig]. */
typealias MergedConfig = cameracore.UseCaseConfig
