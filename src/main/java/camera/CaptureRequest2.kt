package camera

/** Capture requests are those of app.request, one type under both names. */
typealias CaptureRequest2 = app.request.CaptureRequest2
