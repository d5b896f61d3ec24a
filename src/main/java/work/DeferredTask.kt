package work

/** Work to run later, either on an executor or posted to a handler ([useExecutor]). */
class DeferredTask(@JvmField val useExecutor: Boolean, @JvmField val action: Runnable)
