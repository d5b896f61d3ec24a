/*
 * Reacts to focus changes for four kinds of target, chosen by index. target is cast to the type
 * its index expects: ChatFragment, SelectableChip, ClearableTextField, or ChipController for any
 * other index. A target of the wrong type for its index throws ClassCastException.
 */
package app.chat.ui

import android.view.View
import app.chips.SelectableChip
import app.fields.ChipController
import app.fields.ClearableTextField

class FocusChangeListener(
    val target: Any,
    val index: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (index) {
            0 -> {
                with(target as ChatFragment) {
                    // The layout listener is attached only on gaining focus, and only once
                    // layoutManager is set.
                    if (hasFocus && layoutManager != null) {
                        attachLayoutListener()
                    }
                }
            }
            1 -> {
                // Gaining focus sets the first stroke width resource, and losing focus sets the
                // second.
                if (hasFocus) {
                    (target as SelectableChip).setChipStrokeWidthResource(2131166430)
                } else {
                    (target as SelectableChip).setChipStrokeWidthResource(2131166431)
                }
            }
            2 -> {
                (target as ClearableTextField).applyState((target as ClearableTextField).currentState())
            }
            else -> {
                (target as ChipController).also {
                    // focused is stored before refreshState, so the refresh sees the new value. On
                    // losing focus, the controller is also deactivated and isDirty is cleared.
                    it.focused = hasFocus
                    it.refreshState()
                }.also {
                    if (!hasFocus) {
                        it.setActive(false)
                        it.isDirty = false
                    }
                }
            }
        }
    }
}
