package cameracore

/** What the runtime keeps about a camera beyond its id: its compatibility id. */
class CameraInfoDetails(val compatibilityId: CompatibilityId)
