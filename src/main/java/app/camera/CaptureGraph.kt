package app.camera

/** The camera graph: the streams a camera's use cases are joined by. */
interface CaptureGraph
