package cameracore

/** A camera's info: its id and its details (null when not known). */
class CameraInfoSource(val cameraId: String, val details: CameraInfoDetails?)
