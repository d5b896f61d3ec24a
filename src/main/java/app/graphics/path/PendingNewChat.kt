/*
 * The base for vector image nodes that each draw into a DrawContext.
 */
package app.graphics.path

import drawing.DrawContext

/** A node of a vector image that draws itself. */
abstract class PendingNewChat {
    abstract fun draw(ctx: DrawContext)
}
