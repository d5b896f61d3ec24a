package automation

import automation.engine.EngineState
import preparation.PreparationContext
import schedules.ScheduleInfo

/** A schedule ready to run: what triggered it ([info]), what it will show or do ([data]) and the limits it runs under. */
data class PreparedSchedule(val info: ScheduleInfo, val data: EngineState, val context: PreparationContext)
