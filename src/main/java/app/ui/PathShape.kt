/*
 * Exposes the android Path behind a shape to the code that measures and draws it.
 */
package app.ui

import android.graphics.Path

/** A shape given by an android.graphics.Path. */
interface PathShape {
    val path: Path
}
