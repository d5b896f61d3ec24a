package app.video

/** A video job's callback: its failures go to [listener]. */
class Callback(val listener: ResultListener)
