/*
 * Creates empty AndroidPath values, each wrapping its own new Path.
 */
package app.ui

import android.graphics.Path

object AndroidPaths {
    /** A new, empty path. */
    @JvmStatic
    fun create(): AndroidPath = AndroidPath(Path())
}
