package painting

/** How a loaded resource is handed over: whether its target is told at all. */
class LoadOptions(@JvmField val deliver: Boolean)
