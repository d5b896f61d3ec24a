/*
 * Two callback interfaces for rows of the shortcut customization list. Both receive the row's view
 * holder, the shortcut item it shows and its adapter position.
 */
package us.zoom.proguard

import com.belrozo.videobox.view.adapter.composeBox.adapter.CustomizeShortcutsAdapter.ShortcutViewHolder

/** Told when a shortcut row is swiped, which shows or hides the shortcut. */
interface ShortcutOptSwipeCallback {
    fun onSwipe(vh: ShortcutViewHolder, opt: ComposeShortcutItem2, flag: Boolean, position: Int)
}

/** Told of what the user does on a shortcut row: optAction 1 starts a drag, 3 toggles its visibility. */
interface ShortcutOptActionListener {
    fun onShortcutAction(vh: ShortcutViewHolder, opt: ComposeShortcutItem2, optAction: Int, position: Int)
}
