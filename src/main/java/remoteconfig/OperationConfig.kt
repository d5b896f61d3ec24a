package remoteconfig

/** How operations run: their queue and their audience check (null when not set). */
data class OperationConfig(val queue: QueueConfig?, val audienceCheck: AudienceCheckConfig?)
