package config

/** How camera streams are set up: the largest preview size (width, height). */
class CameraStreamConfig(val maxPreviewWidth: Int, val maxPreviewHeight: Int)
