/*
 * drawPainter is an extension on LayoutScope, so implementations draw with that scope's members.
 */
package nodes

import app.dispatch4.LayoutScope

/** A modifier node that draws; [isClipRequired] tells whether its drawing is clipped to its bounds. */
interface DrawModifierNode {
    val isClipRequired: Boolean

    fun LayoutScope.drawPainter()
}
