/*
 * Both calls take the pivot as one Long, and neither has to come before the other.
 */
package transform

/** Moves what is drawn next: rotation and scale about a pivot (packed floats). */
interface ListenerBinder {
    fun rotate(pivot: Long, degrees: Float)

    fun scale(pivot: Long, scaleX: Float, scaleY: Float)
}
