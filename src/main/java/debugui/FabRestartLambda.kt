/*
 * Keeps what the floating button was composed with. When invoked with a composer, kind 3 calls
 * FieldValidator.debuggerFab with the same state and holder and with changed or 1 passed through
 * ChangedFlags.update. Any other kind throws.
 */
package debugui

import androidx.compose.runtime.Composer
import app.misc.FieldValidator
import com.seldevel.debugger.ui.U_2
import com.seldevel.debugger.ui.t_2
import runtime.ChangedFlags

/**
 * The restart block of the debugger's floating button: composes it again with the same state,
 * position holder and changed flags. [kind] 3 is the button.
 */
class FabRestartLambda(
    private val debuggerState: U_2,
    private val positionHolder: t_2,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (kind) {
            3 -> FieldValidator.debuggerFab(debuggerState, positionHolder, composer as Composer, ChangedFlags.update(changed or 1))
            else -> throw IllegalArgumentException("Unknown restart block $kind")
        }
        return Unit
    }
}
