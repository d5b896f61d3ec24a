/*
 * Gives the Surface that a processor writes its frames into.
 */
package processing

import android.view.Surface

/** A surface a processor draws its output to. */
interface SurfaceOutput {
    fun getSurface(): Surface
}
