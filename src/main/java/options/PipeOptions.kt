package options

/** Options of a camera pipe: whether it may share its streams. */
class PipeOptions(@JvmField val streamSharing: Boolean)
