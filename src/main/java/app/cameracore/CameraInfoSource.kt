package app.cameracore

/** What a camera tells of itself: the built [cameracore.CameraInfoInternal]. */
typealias CameraInfoSource = cameracore.CameraInfoInternal
