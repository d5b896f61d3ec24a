/*
 * Pairs each of a dialog's three buttons with the Message it sends. All six fields start null and
 * are assigned after construction, so a button may have no view or no message.
 */
package app.dialogs

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * A dialog's three buttons with the message each sends when pressed, and the handler that is told
 * (what = 1, with [owner]) after any press so the dialog can be dismissed.
 */
class MessageTargetHolder(val handler: Handler, val owner: Any?) {
    var primaryButton: View? = null
    var primaryMessage: Message? = null
    var secondaryButton: View? = null
    var secondaryMessage: Message? = null
    var tertiaryButton: View? = null
    var tertiaryMessage: Message? = null
}
