/*
 * Unpacks four untyped slots by kind; only kind 6 acts, and any other kind does nothing. The casts
 * fix what kind 6 needs: a Wrapper around the popup, an optional PopupMenuInfo, the entry and its
 * menu model. A wrong type throws ClassCastException.
 */
package tasks

import app.pex.CascadingPopup
import app.pex.MenuEntry
import app.pex.MenuModel
import app.pex.PopupMenuInfo
import app.pex.Wrapper

/**
 * A task posted for later. Kind 6: the pointer rests on an entry of a cascading popup's menu; the
 * menu shown after it (if any) closes, then an enabled entry with a sub-menu opens it.
 */
class PostedTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val popup = (first as Wrapper).value as CascadingPopup
                val nextInfo = second as PopupMenuInfo?
                val item = third as MenuEntry
                val menu = fourth as MenuModel
                if (nextInfo != null) {
                    // The flag is raised only around this close and lowered right after, so later
                    // closes see it cleared.
                    popup.shouldCloseImmediately = true
                    nextInfo.menu.close(false)
                    popup.shouldCloseImmediately = false
                }
                if (item.isEnabled && item.hasSubMenu()) {
                    menu.performItemAction(item, 4)
                }
            }
        }
    }
}
