/*
 * DepartmentViewHolder shows at most one experience per RenderContext through the render callback
 * and records the events dispatched to it. A dismissing event renders the context as empty and
 * then renders the next experience queued for it. FlowSource hands each item of a list to its
 * callback and returns how many it handed over.
 */
package app.render.state

import experience.Experience
import experience.RenderContext
import kotlinx.coroutines.runBlocking
import model.RenderValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DepartmentViewHolderTest {
    private val banner = object : RenderContext() {}
    private val first = Experience(banner, false)
    private val second = Experience(banner, false)
    private val rendered = ArrayList<RenderValue>()
    private val holder = DepartmentViewHolder(StateMachine(), { rendered += it }, { 42L })

    @Test
    fun oneExperienceIsShownAContextAndADismissalShowsTheNext() = runBlocking {
        // Both experiences share one context, so only first is shown and rendered.
        assertEquals(listOf(first), holder.handleExperiences(listOf(first, second)))
        assertEquals(listOf(RenderValue(banner, first)), rendered)
        // An event that does not dismiss comes back as an EventRecord named after the event.
        assertEquals("tap", (holder.dispatch("tap", banner, false) as app.tracking.EventRecord).name)
        // Dismissing renders null for the context, then the queued second experience.
        holder.dispatch("close", banner, true)
        assertEquals(listOf(RenderValue(banner, first), RenderValue(banner, null), RenderValue(banner, second)), rendered)
        // An event on what the context no longer shows is dropped.
        assertNull(holder.handleEvent(RenderValue(banner, first), "tap"))
        // The dropped event is not recorded.
        assertEquals(listOf("tap", "close"), holder.events.map { it.name })
        // Asking for the dismissed first returns second rather than first.
        assertSame(second, holder.showExperience(first))
    }

    @Test
    fun aSourceHandsEveryItemInOrder() = runBlocking {
        val seen = ArrayList<Any?>()
        // Null items are handed over and counted like any other, so the count is 3.
        assertEquals(3, FlowSource(listOf("a", null, "c")) { seen += it }.iterateAll())
        assertEquals(listOf("a", null, "c"), seen)
    }
}
