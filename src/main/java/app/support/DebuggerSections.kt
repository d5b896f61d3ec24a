/*
 * Composes a debugger section as a padded column of a bold title over plain lines, and a separate
 * row of its action buttons spaced 8 dp apart.
 */
package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.debugger.ActionButtonsContent
import app.model.SectionState

/** The parts of a debugger section: its title, its lines of information and its row of action buttons. */
object DebuggerSections {
    /**
     * A bold text node for the section's title in the given modifier.
     */
    @JvmStatic
    @Composable
    fun sectionTitle(modifier: Modifier, title: String, composer: Composer, changed: Int) =
        Text(text = title, modifier = modifier, fontWeight = FontWeight.Bold)

    /** The section's title over its lines. */
    @JvmStatic
    @Composable
    fun sectionContent(state: SectionState, composer: Composer, changed: Int) = Column(Modifier.padding(vertical = 8.dp)) {
        sectionTitle(Modifier.padding(bottom = 4.dp), state.title, composer, 0)
        // Each line becomes its own Text, in list order.
        state.lines.forEach { Text(text = it) }
    }

    /** The section's actions in a row: the first as the main (filled) button, the second light, the rest bare. */
    @JvmStatic
    @Composable
    fun actionButtons(state: SectionState, composer: Composer, changed: Int) =
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The style index is capped at 2: indexes 0, 1, 2, 3, 4 give styles 0, 1, 2, 2, 2, so
            // every action after the second shares the bare style.
            state.actions.forEachIndexed { index, action ->
                ActionButtonsContent(action, 0, minOf(index, 2)).invoke(composer, 0)
            }
        }
}
