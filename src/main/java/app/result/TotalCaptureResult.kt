package app.result

/** All the camera reports about a captured frame. */
interface TotalCaptureResult : CaptureResult
