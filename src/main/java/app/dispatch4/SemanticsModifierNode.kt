package app.dispatch4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** A modifier node that adds semantics properties. */
interface SemanticsModifierNode {
    fun SemanticsPropertyReceiver.applySemantics()
}
