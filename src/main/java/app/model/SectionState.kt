package app.model

/** A section of the debugger panel: its [title], its lines of information and its actions, the main one first. */
data class SectionState(val title: String, val lines: List<String>, val actions: List<ActionState>)
