/*
 * Supplies a text field's layout state, which may be null, along with its layout node, also
 * possibly null.
 */
package app.dispatch3

import node.LayoutNode

/** Holds the state of a text field's layout, when there is one. */
fun interface TextLayoutHolder {
    fun currentState(): TextLayoutState?
}

/** The layout state of a text field: the layout node it is drawn in. */
class TextLayoutState {
    var layoutNode: LayoutNode? = null
}
