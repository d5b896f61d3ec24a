package app.camera.config

/** Turns the camera's states into what the use cases observe (held by app.multi.CameraDependencies). */
interface CameraStateAdapter
