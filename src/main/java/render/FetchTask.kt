/*
 * The contract for a draw scope's canvas, packed size and transform.
 */
package render

import android.graphics.Canvas

/** The state a draw scope draws with: its canvas, its packed size and the transform applied to it. */
interface FetchTask {
    val transform: Any

    fun canvas(): Canvas

    fun size(): Long

    fun setSize(size: Long)
}
