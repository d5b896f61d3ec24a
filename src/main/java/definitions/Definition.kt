package definitions

/** How to make one kind of object: its type, an optional qualifier and the factory. */
class Definition(@JvmField val type: Class<*>, @JvmField val qualifier: String?, @JvmField val factory: () -> Any)
