/*
 * Lets a modifier node add semantics properties. Both descendant options default to false, so an
 * implementer overrides one only to clear or merge the nodes below.
 */
package app.dispatch4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** A modifier node that adds semantics properties. */
interface SemanticsModifierNode {
    fun SemanticsPropertyReceiver.applySemantics()

    /** Whether the semantics of the nodes below this one are dropped. */
    fun shouldClearDescendantSemantics(): Boolean = false

    /** Whether the semantics of the nodes below this one are merged into this one's. */
    fun shouldMergeDescendantSemantics(): Boolean = false
}
