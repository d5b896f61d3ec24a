/*
 * Exposes the experiences only as a read-only StateFlow. Each load sets the state machine to
 * Loading, runs loader, stores Ready or Failed, and sets Idle again.
 */
package ui

import experience.Experience
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import state.Idle
import state.Loading

/**
 * Loads the experiences of the screen through loader, in scope. load keeps what is shown until the
 * new list is there; refresh drops it first, so the screen shows nothing stale meanwhile.
 */
class ExperiencesViewModel(
    val scope: CoroutineScope,
    private val loader: suspend () -> List<Experience>
) {
    val stateMachine = LoadStateMachine()
    private val mutableExperiences = MutableStateFlow<ExperiencesState>(NotLoaded)
    val experiences: StateFlow<ExperiencesState> = mutableExperiences

    suspend fun load() {
        stateMachine.state = Loading
        try {
            mutableExperiences.value = Ready(loader())
        } catch (e: Exception) {
            mutableExperiences.value = Failed(e)
        } finally {
            // This is in finally, so the machine returns to Idle after success and failure alike.
            stateMachine.state = Idle
        }
    }

    suspend fun refresh() {
        // Set before load starts, so observers see NotLoaded while loader runs.
        mutableExperiences.value = NotLoaded
        load()
    }
}
