/*
 * The state starts as NotLoaded and then holds either the loaded list or the thrown error.
 */
package ui

import experience.Experience

/** The experiences a view model holds: none loaded yet, loaded, or a failed load. */
sealed interface ExperiencesState

object NotLoaded : ExperiencesState

class Ready(val experiences: List<Experience>) : ExperiencesState

class Failed(val error: Throwable) : ExperiencesState
