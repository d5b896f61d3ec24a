/*
 * Drives StateMachine's two maps directly: waiting lists are refilled by context, and
 * showExperience puts one experience into the shown map and renders it. dispatch records an event
 * and, on dismissal, renders an empty value and shows the next waiting one.
 */
package app.render.state

import app.tracking.EventRecord
import experience.Experience
import experience.RenderContext
import model.RenderValue

/**
 * Shows a department's experiences through the state machine, one a render context: renders the
 * value of each experience shown and records the events on what is shown.
 */
class DepartmentViewHolder(
    private val stateMachine: StateMachine,
    private val renderer: suspend (RenderValue) -> Unit,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /** The events on shown values, oldest first. */
    val events = ArrayList<EventRecord>()

    /** Groups experiences by render context and shows the first of each group where none is shown. */
    suspend fun handleExperiences(experiences: List<Experience>?): Any? {
        val shown = ArrayList<Experience>()
        // Groups keep first-appearance order; a null list shows nothing and returns an empty list.
        for ((context, group) in experiences.orEmpty().groupBy { it.renderContext }) {
            // The whole group, the shown one included, replaces the context's waiting list, even
            // where something is already shown.
            stateMachine.experiencesByContext[context] = group
            if (stateMachine.currentState().experiences[context] == null) {
                showExperience(group.first())
                shown += group.first()
            }
        }
        return shown
    }

    /** Shows experience in its render context in place of the one shown there; gives that one back. */
    suspend fun showExperience(experience: Experience?): Any? {
        val shown = requireNotNull(experience) { "No experience to show" }
        val other = stateMachine.currentState().experiences.put(shown.renderContext, shown)
        if (other !== shown) renderValue(RenderValue(shown.renderContext, shown))
        return other
    }

    /** Takes the waiting experiences of each context from map (replacing all when replace) and shows them. */
    suspend fun updateFromMap(map: Map<RenderContext, List<Experience>>?, replace: Boolean?): Any? {
        // Only true clears; null or false keeps the waiting lists of contexts that map does not
        // mention. Example: {A: [a1, a2], B: [b1]} with nothing shown shows a1 and b1 and returns
        // [a1, b1].
        if (replace == true) stateMachine.experiencesByContext.clear()
        return handleExperiences(map.orEmpty().values.flatten())
    }

    suspend fun renderValue(value: RenderValue?): Any? {
        renderer(requireNotNull(value) { "No value to render" })
        return Unit
    }

    /** Records the event name on value; an event on a context that shows nothing else is dropped. */
    suspend fun handleEvent(value: RenderValue?, name: String?): Any? {
        val on = requireNotNull(value) { "No value for the event" }
        // Identity check: a value holding an experience no longer shown gives null. With nothing
        // shown and a null experience in value, both sides are null and the event is recorded.
        if (stateMachine.currentState().experiences[on.renderContext] !== on.experience) return null
        return EventRecord(name ?: "event", on.renderContext, clock()).also { events += it }
    }

    /**
     * An event from a screen: records it on what its context shows, then clears the context when
     * dismissed so that the next waiting experience there is shown.
     */
    suspend fun dispatch(name: String?, context: RenderContext?, dismissed: Boolean?): Any? {
        val where = requireNotNull(context) { "No render context" }
        val shown = stateMachine.currentState().experiences[where]
        // Built from what is shown now, so handleEvent's check passes and the event is recorded
        // before anything is removed.
        val record = handleEvent(RenderValue(where, shown), name)
        if (dismissed == true && shown != null) {
            // Removing first leaves the slot empty, so showExperience's put finds nothing and
            // renders the next; the dismissed one leaves the waiting list by identity. Example:
            // waiting [a1, a2] with a1 dismissed renders empty, keeps [a2] and shows a2.
            stateMachine.currentState().experiences.remove(where)
            renderValue(RenderValue(where, null))
            val waiting = stateMachine.experiencesByContext[where].orEmpty().filter { it !== shown }
            stateMachine.experiencesByContext[where] = waiting
            waiting.firstOrNull()?.let { showExperience(it) }
        }
        return record
    }
}
