package app.ui

/** Holds the [callback] a gesture's end runs (ListSuspendTransform kind 1). */
class CallbackHolder(@JvmField val callback: () -> Unit)
