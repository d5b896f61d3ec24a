package dispatch

/** A task posted on behalf of [target], which its run acts on. */
class DispatchTask(@JvmField val target: Any)
