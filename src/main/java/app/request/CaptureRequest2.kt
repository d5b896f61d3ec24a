package app.request

/** A request for frames from the camera. */
interface CaptureRequest2
