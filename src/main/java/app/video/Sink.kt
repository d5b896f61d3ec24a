package app.video

/** Where a video pipeline's frames go; [listener] is told of errors, results and frame sizes. */
class Sink(val listener: ResultListener)
