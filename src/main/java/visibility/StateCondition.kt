package visibility

/** Shows a view only in the state its [kind] names. */
data class StateCondition(val kind: Kind) {
    /** Whether the view shows while the form is enabled or while it is disabled. */
    enum class Kind { ENABLED, DISABLED }
}
