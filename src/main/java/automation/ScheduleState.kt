package automation

/** Where a schedule is in its life: waiting, triggered, prepared, executing, paused or finished. */
enum class ScheduleState { IDLE, TRIGGERED, PREPARED, EXECUTING, PAUSED, FINISHED }
