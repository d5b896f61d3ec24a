package schedules

import json.JsonValue
import parsing.ExperimentResult

/** What a scheduled action was triggered with: the schedule, its context and its priority. */
data class ScheduleInfo(
    val scheduleId: String,
    val productId: String?,
    val campaigns: JsonValue?,
    val contactId: String?,
    val experimentResult: ExperimentResult?,
    val reportingContext: JsonValue?,
    val triggerSessionId: String,
    val additionalAudienceCheckResult: Boolean,
    val priority: Int,
)
