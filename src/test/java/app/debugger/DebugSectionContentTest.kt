/*
 * Renders DebugSectionContent twice from the same SectionState, with the last constructor argument
 * choosing what is drawn. A 0 draws the title and lines, and a 1 draws the row of action buttons.
 * texts walks the emitted tree depth first and collects the first argument of every Text node.
 */
package app.debugger

import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Emitted
import app.model.ActionState
import app.model.SectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugSectionContentTest {
    private fun texts(node: Emitted): List<Any?> =
        (if (node.kind == "Text") listOf(node.arguments[0]) else emptyList()) + node.children.flatMap { texts(it) }

    @Test
    fun sectionShowsItsLinesAndItsButtonsRunTheirEnabledActions() {
        val ran = ArrayList<String>()
        val state = SectionState(
            "Session", listOf("Channel: 42"),
            listOf(ActionState("Copy") { ran += "copy" }, ActionState("Reset", enabled = false) { ran += "reset" }, ActionState("Share") { ran += "share" })
        )
        Emission.reset()
        DebugSectionContent(state, 0, 0).invoke(h1.r_2(), 0)
        assertEquals(listOf<Any?>("Session", "Channel: 42"), texts(Emission.root))

        Emission.reset()
        DebugSectionContent(state, 0, 1).invoke(h1.r_2(), 0)
        val row = Emission.root.children.single()
        assertEquals(listOf<Any?>("Copy", "Reset", "Share"), texts(row))
        // Each button carries exactly one Clickable modifier. Clicking all three runs only the
        // enabled actions, in row order.
        row.children.forEach { button -> button.modifier.elements.filterIsInstance<Clickable>().single().click() }
        assertEquals(listOf("copy", "share"), ran)
        // The main action is filled, the second light, the third a bare label.
        assertEquals(listOf("Box", "Box", "Text"), row.children.map { it.kind })
    }
}
