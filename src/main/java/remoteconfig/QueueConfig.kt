package remoteconfig

/** Limits of the operation queue (null for the defaults). */
data class QueueConfig(val maxConcurrentOperations: Int?, val maxPendingResults: Int?, val initialBackOffSeconds: Long?, val maxBackOffSeconds: Long?)
