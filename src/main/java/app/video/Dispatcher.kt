package app.video

/** Hands the results of a video source on to [listener]. */
class Dispatcher(val listener: ResultListener)
