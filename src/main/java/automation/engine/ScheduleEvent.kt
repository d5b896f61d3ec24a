package automation.engine

/** Tells the engine's event processor that the schedule [scheduleId] reached [state]. */
class ScheduleEvent(val scheduleId: String, val state: StepState)
