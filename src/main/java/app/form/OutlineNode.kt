package app.form

import app.state.StateValue

/** A node drawn with an outline over its content, in the colour its [colorState] holds (null until set). */
class OutlineNode(@JvmField var colorState: StateValue?)
