package cameracore

/** The device quirks the camera works around, by name. */
class CompatQuirks(val quirks: Set<String>)
