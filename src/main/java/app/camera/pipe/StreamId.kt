package app.camera.pipe

/** A camera stream's number (camera.StreamId). */
typealias StreamId = camera.StreamId
