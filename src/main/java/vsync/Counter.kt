package vsync

/** Counts the observers still waiting for vsync samples; sampling stops when none wait. */
class Counter {
    @JvmField
    var pendingCount = 0

    val isSampling: Boolean
        get() = pendingCount > 0
}
