package app.camera.config

/** Adapts the use cases' session config to the camera graph (held by app.multi.UseCaseCameraConfig). */
interface SessionConfigAdapter
