package app.cameraconfig

/** A use case's extension and default options: the built [streamspec.ConfigPair]. */
typealias ConfigPair = streamspec.ConfigPair
