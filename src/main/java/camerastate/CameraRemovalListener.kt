package camerastate

/** Told which cameras were removed, so their entries leave [repository]. */
class CameraRemovalListener(val repository: CameraRepository)
