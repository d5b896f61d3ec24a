/*
 * Composable lambda that renders a section's content when kind is 0 and its action buttons for any
 * other kind, passing the state on to DebuggerSections.
 */
package app.debugger

import androidx.compose.runtime.Composer
import app.model.SectionState
import app.support.DebuggerSections

class DebugSectionContent(
    private val state: SectionState,
    flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> DebuggerSections.sectionContent(state, composer, h1.b_2.C(57))
            else -> DebuggerSections.actionButtons(state, composer, h1.b_2.C(9))
        }
    }
}
