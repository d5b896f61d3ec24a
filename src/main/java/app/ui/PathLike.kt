/*
 * Lets each kind of fill set up a Paint before a path is drawn with it.
 */
package app.ui

import android.graphics.Paint

/** How a path is painted: sets the paint's colour or shader, at the given alpha (0 to 1). */
interface PathLike {
    fun applyTo(paint: Paint, alpha: Float)
}
