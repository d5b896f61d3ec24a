package app.render.state

import experience.Experience
import experience.ExperienceBatch
import experience.RenderContext
import experience.StateKey

class BatchProcessor(
    private val batch: ExperienceBatch,
    private val stateMachine: StateMachine
) {
    suspend fun run(): List<Experience>? {
        // A screen view drops the experiences grouped so far.
        if (batch.event.name == "screen_view") {
            stateMachine.experiencesByContext.clear()
            // Screen-scoped experiences also leave the current state, so they are not kept across
            // screens.
            stateMachine.currentState().experiences.values.removeAll { it.isScreenScoped }
        }

        // Group all the experiences with the same render context
        val batchGroups: Map<RenderContext, List<Experience>> = batch.experiences.groupBy { it.renderContext }


        // Groups from this batch replace any earlier list held for the same render context.
        stateMachine.experiencesByContext.putAll(batchGroups)

        // Iterate over a copy, since rendering may change the grouped experiences.
        for ((_, e) in stateMachine.experiencesByContext.toMap()) {
            stateMachine.renderExperiences(e)
        }

        // Returns and unregisters only the group stored under StateKey; null when no such group
        // exists.
        return stateMachine.experiencesByContext.remove(StateKey)
    }
}
