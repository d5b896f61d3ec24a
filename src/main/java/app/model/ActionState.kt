package app.model

/** One action of a debugger section: its button's [label], whether it can run ([enabled]) and what it runs. */
data class ActionState(val label: String, val enabled: Boolean = true, val onClick: () -> Unit)
