/*
 * Ends every modifier chain; its toString makes it easy to spot in debug output.
 */
package app.ui.node

import modifier.ModifierNode

/** The last node of every modifier chain. */
class TailModifierNode : ModifierNode() {
    override fun toString() = "<tail>"
}
