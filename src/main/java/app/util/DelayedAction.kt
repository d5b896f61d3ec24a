/*
 * A Runnable posted with an owner and a kind; run casts the owner by kind and either focuses a
 * card's field or stops the launcher's running move.
 */
package app.util

import app.launcher.LauncherDragListener

/**
 * Work posted to run a little later. Kind 8 (owner a LauncherDragListener): the launcher's move
 * into the dismiss area is stopped if it is still running by then. Kind 4 (owner an
 * EmailInputCard): the card's field takes the focus once the row is laid out. Kind 3 (owner a
 * PhoneInputCard): the same for the phone card's field.
 */
class DelayedAction(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) {
            (owner as app.chat.ui4.EmailInputCard).inputField.requestFocus()
            return
        }
        if (kind == 3) {
            (owner as app.chat.ui4.PhoneInputCard).inputField.requestFocus()
            return
        }
        (owner as LauncherDragListener).cancelAnimation()
    }
}
