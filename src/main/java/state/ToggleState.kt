package state

/** Whether something is switched on. */
class ToggleState(@JvmField var enabled: Boolean = false)
