package components

import state.Lazy

/** A toggle's state: [selected] tells whether it is selected when read. */
class ToggleState(@JvmField val selected: Lazy)
