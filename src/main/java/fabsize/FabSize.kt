/*
 * Exposes the size, padding and layout params an extended button is sized between.
 */
package fabsize

import android.view.ViewGroup

/** The size an extended floating action button takes when it grows or shrinks. */
interface FabSize {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun getLayoutParams(): ViewGroup.LayoutParams
}
