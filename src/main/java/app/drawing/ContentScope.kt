/*
 * Adds a drawContent call to a draw scope.
 */
package app.drawing

import app.drawscope.DrawingScope

/** A draw scope around a node's own content, which [drawContent] draws. */
interface ContentScope : DrawingScope {
    fun drawContent()
}
