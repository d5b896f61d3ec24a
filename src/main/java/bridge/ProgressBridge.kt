package bridge

/** Hands an extension's progress on to [callback] (a capture request), which may be null. */
class ProgressBridge(@JvmField val callback: Any?)
