package app.dispatch5

/** What a camera device can do: the same CameraInfoInternal as camerainfo's. */
typealias CameraInfoInternal = camerainfo.CameraInfoInternal
