package app.state

/** A float state of the text field's start (StartState's animatedAlpha, made at 0): its current value. */
class ScrollState(@JvmField var value: Float)
