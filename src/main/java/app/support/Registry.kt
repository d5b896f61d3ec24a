package app.support

/** The libraries a loader keeps track of; [kind] 5 is the registry of the native library loader. */
class Registry(@JvmField val kind: Int)
