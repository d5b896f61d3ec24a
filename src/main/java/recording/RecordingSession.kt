package recording

/** A recording session; its work is posted to [scheduler] (a scheduling.TaskScheduler). */
class RecordingSession(@JvmField val scheduler: Any)
