package app.semantics

/** An accessibility action: its [label] (null for the default one) and what it runs. */
data class LabeledAction(val label: String?, val action: Function0<Boolean>?)
