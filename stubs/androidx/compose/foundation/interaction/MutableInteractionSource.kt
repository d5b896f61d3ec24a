// Stand-in for Jetpack Compose foundation's MutableInteractionSource (androidx.compose.foundation,
// an AAR no registry here serves): the stream of a component's interactions; whoever collects
// [interactions] sees each one emitted after it began collecting.
package androidx.compose.foundation.interaction

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MutableInteractionSource {
    /**
     * When the buffer is full, emit suspends and tryEmit gives false here; Compose drops the
     * oldest interaction instead.
     */
    private val flow = MutableSharedFlow<Interaction>(extraBufferCapacity = 16)

    val interactions: SharedFlow<Interaction> get() = flow

    suspend fun emit(interaction: Interaction) = flow.emit(interaction)

    fun tryEmit(interaction: Interaction): Boolean = flow.tryEmit(interaction)
}
