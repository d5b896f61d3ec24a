/*
 * Groups what a view's attach handling shares: a source read lazily, a switch for reporting, and
 * the attached state that watchers read.
 */
package app.ui.listeners

import flows.StateFlowImpl

/**
 * Follows whether a view is attached: its image source (read lazily), whether attaching is
 * reported to the source, and the attached state watchers read.
 */
class AttachStateTracker(
    @JvmField val sourceHolder: Lazy<Any?>,
    @JvmField val config: Config,
    @JvmField val attachedState: StateFlowImpl,
) {
    class Config(@JvmField val isReportingEnabled: Boolean)
}
