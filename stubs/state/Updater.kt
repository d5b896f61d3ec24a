// Stand-in for Compose runtime's snapshotFlow under a short name: the flow of the values a block
// reads. With no snapshot system here it reads the block at once and then once a frame (16 ms),
// emitting each value that differs from the last, until its collector is cancelled.
package state

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

object Updater {
    @JvmStatic
    fun toFlow(block: () -> Any?): Flow<Any?> = flow {
        while (true) {
            emit(block())
            delay(16)
        }
    }.distinctUntilChanged()
}
