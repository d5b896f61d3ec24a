package schedules

/**
 * An in-app automation schedule: its [identifier], how many times it may run ([limit], 0 for no
 * limit) and when it ends ([endDate] in epoch ms, null for never).
 */
data class Schedule(val identifier: String, val limit: Int, val endDate: Long?)
