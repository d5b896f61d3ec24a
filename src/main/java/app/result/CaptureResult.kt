package app.result

/** Part of what the camera reports about a captured frame. */
interface CaptureResult
