package pipeline

/** A piece of work handed to a [TaskQueue]: the [stage] it belongs to and the [what] code telling which work. */
class Task(@JvmField val stage: Stage, @JvmField val what: Int)
