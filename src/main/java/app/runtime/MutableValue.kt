package app.runtime

/** A value readers observe and that may be set: the built [runtime.MutableValue]. */
typealias MutableValue = runtime.MutableValue
