/*
 * Lets a message field show or hide a panel in the keyboard's place, sized to the keyboard's
 * height in pixels.
 */
package us.zoom.proguard

import android.view.View

/** A panel that takes the keyboard's place under a message field: its view, showing and hiding it, its height. */
interface InputPanel {
    fun getRoot(): View?
    fun isPanelShown(): Boolean
    fun show()
    fun hide()
    fun setKeyboardHeight(heightPx: Int)
    fun setDisallowControlActivityTouch(disallow: Boolean)
}
