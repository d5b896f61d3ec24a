/*
 * Extends the margin params with two public weight fields, each starting at 0, that Java reads
 * directly through JvmField.
 */
package layout

import android.view.ViewGroup

/** Layout params with the weights a child takes of the free space along each axis. */
class WeightLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField var horizontalWeight: Float = 0f
    @JvmField var verticalWeight: Float = 0f
}
