/*
 * A Placeable whose measured size is fixed when it is made.
 */
package app.handler

import androidx.compose.ui.layout.Placeable

/** A child measured to [width] by [height] pixels, ready to place. */
class Measured(width: Int, height: Int) : Placeable() {
    init {
        setMeasuredSize(width, height)
    }
}
