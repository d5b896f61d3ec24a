/*
 * BatchProcessor applies one ExperienceBatch to a StateMachine. Experiences are grouped by
 * RenderContext in batch order, the first of each group becomes the one shown, and the StateKey
 * group is handed back instead of stored. A screen_view event clears the stored groups along with
 * the screen-scoped experiences that are shown.
 */
package app.render.state

import experience.Experience
import experience.ExperienceBatch
import experience.RenderContext
import experience.StateKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BatchProcessorTest {
    private object Banner : RenderContext()

    /**
     * Builds the batch from an event name and experiences and runs the processor to completion.
     */
    private fun run(machine: StateMachine, event: String, vararg experiences: Experience) =
        runBlocking { BatchProcessor(ExperienceBatch(ExperienceBatch.Event(event), experiences.toList()), machine).run() }

    @Test
    fun groupsByContextShowsOneEachAndHandsBackTheStateKeyGroup() {
        val machine = StateMachine()
        val modal = Experience(StateKey, isScreenScoped = false)
        val first = Experience(Banner, isScreenScoped = true)
        val second = Experience(Banner, isScreenScoped = false)
        // From first, modal, second the Banner group keeps [first, second] in order, while [modal]
        // under StateKey is returned.
        assertEquals(listOf(modal), run(machine, "click", first, modal, second))
        assertEquals(listOf(first, second), machine.experiencesByContext[Banner])
        // Only the head of each group is shown.
        assertEquals(first, machine.currentState().experiences[Banner])
        assertNull(machine.experiencesByContext[StateKey])
    }

    @Test
    fun aScreenViewDropsTheGroupsAndTheScreenScopedExperiences() {
        val machine = StateMachine()
        run(machine, "click", Experience(Banner, isScreenScoped = true))
        // A screen_view with no experiences returns null and empties both the groups and the shown
        // experiences.
        assertNull(run(machine, "screen_view"))
        assertTrue(machine.experiencesByContext.isEmpty())
        assertTrue(machine.currentState().experiences.isEmpty())
    }
}
