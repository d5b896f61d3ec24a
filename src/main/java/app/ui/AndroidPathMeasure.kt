/*
 * Wraps Android's PathMeasure so it can measure PathShape values and copy pieces of them into
 * other shapes.
 */
package app.ui

import android.graphics.PathMeasure

/** Measures a path's length and copies parts of it, through an android.graphics.PathMeasure. */
class AndroidPathMeasure(val pathMeasure: PathMeasure) {
    /** Measures shape from now on; null measures nothing. */
    fun setPath(shape: PathShape?) {
        // With forceClosed false, an open contour is measured as drawn, and no closing segment is
        // added to its length.
        pathMeasure.setPath(shape?.path, false)
    }

    /**
     * Adds the part of the measured path between the distances start and stop to destination,
     * starting it with a move; false when the part is empty.
     */
    fun getSegment(start: Float, stop: Float, destination: PathShape): Boolean =
        pathMeasure.getSegment(start, stop, destination.path, true)
}
