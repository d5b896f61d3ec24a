/*
 * old may be null and new never is; the other three calls set the button directly.
 */
package app.messagecenter

import app.widget.ImageModel
import survey.ViewState

/** Keeps a message list's image button in step with its model and its form's state. */
interface MessageListListener {
    fun onChanged(old: ImageModel?, new: ImageModel)

    fun applyState(state: ViewState)

    fun setEnabled(enabled: Boolean)

    fun setVisible(visible: Boolean)
}
