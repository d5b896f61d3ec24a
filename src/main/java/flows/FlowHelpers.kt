package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/** Helpers for flows. */
object FlowHelpers {
    /** The first value [flow] gives, or null when it ends with none. */
    @JvmStatic
    suspend fun <T> awaitFirst(flow: Flow<T>): T? = flow.firstOrNull()
}
