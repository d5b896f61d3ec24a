// Stand-in for Compose runtime's snapshotFlow under a short name: the flow of the values a block
// reads, handed on to h1.b_2.A (which, with no snapshot system here, emits the value read when collected).
package state

import kotlinx.coroutines.flow.Flow

object Updater {
    @JvmStatic
    fun toFlow(block: () -> Any?): Flow<Any?> = h1.b_2.A(block)
}
