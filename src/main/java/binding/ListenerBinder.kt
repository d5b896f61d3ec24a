package binding

/** Binds a listener to the view it listens to. */
class ListenerBinder(@JvmField val view: Any)
