package app.camera.config

/** Turns the camera graph's states into the camera's states (held by app.multi.UseCaseCameraConfig). */
interface GraphStateAdapter
