/*
 * render opens a restart group with a fixed key and hands the drawing to MainExecutor.renderState
 * with a value taken from placement. It then registers a restart block that calls render again
 * with the same placement, and with changed or 1 passed through ChangedFlags.update.
 */
package debuggerui

import androidx.compose.runtime.Composer
import com.seldevel.debugger.ui.U_2
import dispatch.MainExecutor
import runtime.ChangedFlags
import runtime.RuntimeComposer

/** The debugger's screens. */
object DebuggerScreens {
    /** Composes the debugger's panel as a node at the place [placement] holds (packed offset). */
    @JvmStatic
    fun render(placement: U_2, composer: Composer, changed: Int) {
        val c = (composer as RuntimeComposer).startRestartGroup(-406215387)
        MainExecutor.renderState(placement.a, null, null, c, 0, 3)
        c.endRestartGroup()?.updateScope = { next, _ -> render(placement, next as Composer, ChangedFlags.update(changed or 1)) }
    }
}
