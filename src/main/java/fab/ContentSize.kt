/*
 * Reports a view's width from its last measure pass, not from its layout.
 */
package fab

import android.view.View

/** The size of a button's own content, as last measured. */
class ContentSize(@JvmField val button: View) {
    fun getWidth(): Int = button.measuredWidth
}
