package push

import flows.StateFlowImpl

/** Holds the push state that watchers read through [flow]. */
class PushStateHolder(@JvmField val flow: StateFlowImpl)
