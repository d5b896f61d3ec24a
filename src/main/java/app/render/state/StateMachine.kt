/*
 * DepartmentViewHolder reads and changes both maps directly. currentState always returns the same
 * Current, so changes to its map are live for every reader.
 */
package app.render.state

import experience.Experience
import experience.RenderContext

/**
 * Shows experiences one render context at a time: experiencesByContext holds the experiences
 * waiting in each context, and the current state the one shown in each.
 */
class StateMachine {
    /** The experiences shown, one a render context. */
    class Current {
        val experiences = LinkedHashMap<RenderContext, Experience>()
    }

    val experiencesByContext = LinkedHashMap<RenderContext, List<Experience>>()
    private val current = Current()

    fun currentState(): Current = current

    /**
     * Shows the first of experiences in its render context, unless one is shown there already.
     * The others stay waiting.
     */
    fun renderExperiences(experiences: List<Experience>) {
        val first = experiences.firstOrNull() ?: return
        // putIfAbsent leaves a shown experience in place; an empty list returns before any change.
        current.experiences.putIfAbsent(first.renderContext, first)
    }
}
