package unnamed

/** The answer to isEnabled: whether the screen is kept on now. */
data class IsEnabledMessage(val value: Boolean? = null)
