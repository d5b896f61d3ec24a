package visibility

/** The state visibility conditions are checked against. */
data class ConditionState(val enabled: Boolean)
