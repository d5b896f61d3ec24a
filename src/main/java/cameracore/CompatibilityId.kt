package cameracore

/** The id of a camera's compatibility settings. */
data class CompatibilityId(val id: String)
