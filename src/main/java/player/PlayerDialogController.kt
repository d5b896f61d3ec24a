/*
 * Mirrors an on/off setting in a field and, when present, in a toggle view.
 */
package player

import android.widget.CompoundButton

/** A toggle of the player's dialog (such as captions); [toggleState] is whether it is on. */
class PlayerDialogController(private val toggle: CompoundButton?) {
    var toggleState = false
        private set

    fun updateToggleState(on: Boolean) {
        toggleState = on
        // With no toggle, only the field changes.
        toggle?.isChecked = on
    }
}
