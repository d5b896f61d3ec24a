package unnamed

/** The wakelock toggle's argument: whether the screen is to be kept on. */
data class ToggleMessage(val value: Boolean? = null)
