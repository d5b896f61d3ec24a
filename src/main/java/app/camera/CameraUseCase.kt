package app.camera

/** One use of a camera (preview, capture, ...): the built [camerabase.UseCase]. */
typealias CameraUseCase = camerabase.UseCase
