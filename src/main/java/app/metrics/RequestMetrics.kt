/*
 * Holds one request's start and end Date. A shared ConcurrentHashMap keyed by request UUID lets
 * different threads record both ends of the same request.
 */
package app.metrics

import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The timings of one tracked request: when it was sent and when its answer came. */
class RequestMetrics {
    var startTime: Date? = null
    var endTime: Date? = null

    companion object {
        /** Tracked requests by their id, the one the client sends in its request id header. */
        @JvmField
        val metrics: MutableMap<UUID, RequestMetrics> = ConcurrentHashMap()
    }
}
