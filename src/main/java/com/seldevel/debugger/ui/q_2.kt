/*
 * Recomposes the debugger panel by calling FieldValidator.debuggerPanel with the stored changed
 * value (lowest bit set), the composer, view model and state.
 */
package com.seldevel.debugger.ui

import androidx.compose.runtime.Composer
import app.misc.FieldValidator
import com.seldevel.debugger.DebuggerViewModel
import runtime.ChangedFlags

/**
 * The restart blocks of the debugger's panel: each composes the panel again with the same state,
 * view model and changed flags. [kind] 3 is the panel while shown, 4 while hidden.
 */
class q_2(
    private val debuggerState: U_2,
    private val debuggerViewModel: DebuggerViewModel,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (kind) {
            // Kinds 3 and 4 make the same call; any other kind throws, and a composer that is not
            // a Composer fails its cast.
            3, 4 -> FieldValidator.debuggerPanel(ChangedFlags.update(changed or 1), composer as Composer, debuggerViewModel, debuggerState)
            else -> throw IllegalArgumentException("Unknown restart block $kind")
        }
        return Unit
    }
}
