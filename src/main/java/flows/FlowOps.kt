/*
 * conflate runs the upstream separately from the collector, so emitters never wait for a slow
 * collector.
 */
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

object FlowOps {
    /** [flow] for a slow collector: only the newest value waits to be collected. */
    @JvmStatic
    fun wrap(flow: Flow<Any?>): Flow<Any?> = flow.conflate()
}
