package rpcinternal

import diagnostics.InsightBuilder
import java.util.concurrent.Executor
import rpc.Deadline
import rpc.MethodType

/** A call of [method] whose listener events run on [callExecutor]. */
class ClientCallImpl(
    val method: MethodDescriptor,
    val callExecutor: Executor,
    val callOptions: CallOptions,
    val context: Any,
    val stream: ClientStream,
)

/** The method a call runs: its full [name] and [type]. */
data class MethodDescriptor(val name: String, val type: MethodType)

/** Options of a call: its [deadline], if any. */
data class CallOptions(val deadline: Deadline?)

/** The transport stream of a call. */
fun interface ClientStream {
    /** Adds what the stream knows about a timeout to [insight]. */
    fun appendTimeoutInsight(insight: InsightBuilder)
}
