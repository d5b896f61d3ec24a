package app.video

/** Holds a video job's [listener], told of the job's errors. */
class Holder(val listener: ResultListener)
