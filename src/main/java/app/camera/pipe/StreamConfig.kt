package app.camera.pipe

/** What one stream of the camera graph is configured with: the output format and size (impl.OutputConfig). */
typealias StreamConfig = impl.OutputConfig
