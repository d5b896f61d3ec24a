package screens

/** Something that happened on a screen, told as text. */
class StateEvent(@JvmField val text: String)

/** The item chosen on a screen. */
class SelectionState(@JvmField val selected: Any?)
