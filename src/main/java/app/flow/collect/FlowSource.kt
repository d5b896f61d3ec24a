/*
 * Exposes a flow of Compose interactions for collectors to observe.
 */
package app.flow.collect

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow

/** A component's interactions (focus, press, ...), as the flow that its collectors follow. */
interface FlowSource {
    val flow: Flow<Interaction>
}
