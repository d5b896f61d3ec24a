package app.bridge

/** Hands what it is given on to its [delegate], the callback that does the work. */
class CallbackBridge(@JvmField val delegate: Any)
